// Stand-in for part of the ad SDK (not in the tree): what an infeed ad tells its owner.
package com.soltebex.sdk.perf.listener;

public interface MNGInfeedListener {

    void onInfeedLoaded(MNGAd ad);

    void onInfeedClicked(MNGAd ad);

    void onInfeedError(MNGAd ad, Exception error);

    void onInfeedFailed(MNGAd ad, Exception error);
}
