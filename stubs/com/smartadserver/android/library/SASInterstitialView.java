// Stand-in for the Smart AdServer display SDK's interstitial view (not served): an ad view the
// in-tree view subclasses for its attach, detach and back-key handling; it loads no ads.
package com.smartadserver.android.library;

import android.content.Context;

import com.smartadserver.android.library.ui.SASAdView;

public class SASInterstitialView extends SASAdView {

    public SASInterstitialView(Context context) {
        super(context);
    }
}
