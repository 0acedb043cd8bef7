// Stand-in for the AdinCube ad SDK (com.adincube.sdk, not served): a banner view that stays empty; each load
// reports "no ad" to its listener.
package com.adincube.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    AdinCubeBannerEventListener listener;

    public BannerView(Context context) {
        super(context);
    }

    public void load() {
        AdinCubeBannerEventListener current = listener;
        if (current != null) {
            AdinCube.post(() -> current.onLoadError(this, AdinCube.NO_AD));
        }
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
