// Stand-in for part of the ad SDK (not in the tree): the perf SDK's interstitial
// callbacks: the ad callbacks plus display and dismissal.
package com.soltebex.sdk.perf.listener;

public interface MNGInterstitialAdListener extends MNGAdListener {

    void onInterstitialDisplayed(MNGAd ad);

    void onInterstitialDismissed(MNGAd ad);
}
