/*
 * Merges two nullable Bundles, returning null only when both are null and otherwise whichever one
 * is present.
 */
package com.talviren.player.view.extension;

import android.os.Bundle;

public final class BundleExtensionKt {
    public static final Bundle join(Bundle bundle, Bundle other) {
        if (bundle != null || other != null) {
            if (bundle == null) {
                return other;
            }
            if (other != null) {
                // Changes bundle in place, so other's value wins for any key both hold.
                bundle.putAll(other);
            }
            return bundle;
        }
        return null;
    }
}
