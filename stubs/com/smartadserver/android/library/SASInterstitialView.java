// Stand-in for the Smart AdServer display SDK's interstitial view (not served): a plain frame the
// in-tree view subclasses for its attach, detach and back-key handling; it loads no ads.
package com.smartadserver.android.library;

import android.content.Context;
import android.widget.FrameLayout;

public class SASInterstitialView extends FrameLayout {

    public SASInterstitialView(Context context) {
        super(context);
    }
}
