// Stand-in for the Smart AdServer display SDK (com.smartadserver.android:smart-display-sdk, not served; ad servers
// are not rebuilt): the interstitial view that shows rewarded videos; it stays empty.
package com.smartadserver.android.library.rewarded;

import android.content.Context;

import com.smartadserver.android.library.SASInterstitialView;

public class SASRewardedInterstitialView extends SASInterstitialView {

    public SASRewardedInterstitialView(Context context) {
        super(context);
    }
}
