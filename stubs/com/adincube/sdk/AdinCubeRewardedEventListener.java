// Stand-in for the AdinCube ad SDK (com.adincube.sdk, not served).
package com.adincube.sdk;

public abstract class AdinCubeRewardedEventListener {

    public void onAdFetched() {
    }

    public void onFetchError(String error) {
    }

    public void onAdShown() {
    }

    public void onError(String error) {
    }

    public void onAdClicked() {
    }

    public void onAdHidden() {
    }

    public void onAdCompleted() {
    }
}
