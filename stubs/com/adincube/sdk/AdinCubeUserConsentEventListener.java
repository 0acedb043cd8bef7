// Stand-in for the AdinCube ad SDK (com.adincube.sdk, not served).
package com.adincube.sdk;

public interface AdinCubeUserConsentEventListener {
    void onAccepted();

    void onDeclined();

    void onError(String error);
}
