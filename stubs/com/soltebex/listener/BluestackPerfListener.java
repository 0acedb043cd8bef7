// Stand-in for part of the ad SDK (not in the tree): receives the perf ad responses that carry a
// bidding response, so the bidding adapter can compare them with the other bids.
package com.soltebex.listener;

import com.soltebex.sdk.perf.request.MNGRequestAdResponse;

public interface BluestackPerfListener {

    void bannerAdResponse(MNGRequestAdResponse response);

    void infeedAdResponse(MNGRequestAdResponse response);

    void interstitialAdResponse(MNGRequestAdResponse response);

    void nativeAdResponse(MNGRequestAdResponse response);

    void rewardedVideoAdResponse(MNGRequestAdResponse response);
}
