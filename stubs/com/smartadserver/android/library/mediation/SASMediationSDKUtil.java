// Stand-in for the Smart AdServer display SDK (com.smartadserver.android:smart-display-sdk, not served; ad servers
// are not rebuilt): finds a view of a given class inside a native ad layout.
package com.smartadserver.android.library.mediation;

import android.view.View;
import android.view.ViewGroup;

public final class SASMediationSDKUtil {

    private SASMediationSDKUtil() {
    }

    public static View findSubViewOfClass(View root, Class<?> viewClass) {
        if (viewClass.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findSubViewOfClass(group.getChildAt(i), viewClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
