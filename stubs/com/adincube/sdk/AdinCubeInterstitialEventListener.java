// Stand-in for the AdinCube ad SDK (com.adincube.sdk, not served).
package com.adincube.sdk;

public interface AdinCubeInterstitialEventListener {
    void onAdCached();

    void onAdShown();

    void onError(String error);

    void onAdClicked();

    void onAdHidden();
}
