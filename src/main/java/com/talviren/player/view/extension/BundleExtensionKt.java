package com.talviren.player.view.extension;

import android.os.Bundle;

public final class BundleExtensionKt {
    /**
     * Returns null only when both are null; otherwise the first bundle, changed in place, with the
     * second's values winning on shared keys.
     */
    public static final Bundle join(Bundle bundle, Bundle bundle2) {
        if (bundle != null || bundle2 != null) {
            if (bundle == null) {
                return bundle2;
            }
            if (bundle2 != null) {
                bundle.putAll(bundle2);
            }
            return bundle;
        }
        return null;
    }
}
