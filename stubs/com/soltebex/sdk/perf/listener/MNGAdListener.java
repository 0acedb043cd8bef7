// Stand-in for part of the ad SDK (not in the tree): the perf SDK's ad callbacks, as
// the in-tree ads and adapters call and override them.
package com.soltebex.sdk.perf.listener;

public interface MNGAdListener {

    void onAdLoaded(MNGAd ad);

    void onError(MNGAd ad, Exception e);

    void onAdClicked(MNGAd ad);

    void onAdShown();

    void onAdShownVpaid();

    void notfiyAdCompleted(MNGAd ad);
}
