// Stand-in for the AdinCube ad SDK (com.adincube.sdk, not served).
package com.adincube.sdk;

import java.util.List;

public abstract class AdinCubeNativeEventListener {

    public void onAdLoaded(List<NativeAd> nativeAds) {
    }

    public void onLoadError(String error) {
    }

    public void onAdClicked(NativeAd nativeAd) {
    }
}
