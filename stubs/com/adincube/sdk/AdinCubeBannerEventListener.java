// Stand-in for the AdinCube ad SDK (com.adincube.sdk, not served).
package com.adincube.sdk;

public interface AdinCubeBannerEventListener {
    void onAdLoaded(BannerView view);

    void onLoadError(BannerView view, String error);

    void onAdShown(BannerView view);

    void onError(BannerView view, String error);

    void onAdClicked(BannerView view);
}
