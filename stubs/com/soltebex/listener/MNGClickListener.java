// Stand-in for the ad SDK's ad click callback (not in the tree).
package com.soltebex.listener;

public interface MNGClickListener {
    void onAdClicked();
}
