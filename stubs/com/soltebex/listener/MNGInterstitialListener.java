// Stand-in for the ad SDK's interstitial callback interface (not in the tree), as its in-tree
// implementations override it.
package com.soltebex.listener;

public interface MNGInterstitialListener {
    void interstitialDidLoad();

    void interstitialDidFail(Exception adException);

    default void interstitialDidShown() {
    }

    void interstitialDisappear();
}
