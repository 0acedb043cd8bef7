// Stand-in for part of the ad SDK (not in the tree): an ad that loads and is destroyed.
package com.soltebex.sdk.perf.listener;

public interface MNGAd {

    void loadAd();

    void destroy();
}
