// Stand-in for part of the ad SDK (not in the tree): what a native ad tells its owner.
package com.soltebex.sdk.listener;

import com.soltebex.sdk.nativead.MNGNativeAd;

public interface MNGNativeAdListener {

    void onAdLoaded(MNGNativeAd ad);

    void onError(MNGNativeAd ad, Exception e);

    void onAdClicked(MNGNativeAd ad);
}
