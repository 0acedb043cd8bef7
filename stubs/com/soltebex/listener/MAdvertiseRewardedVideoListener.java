// Stand-in for the ad SDK's rewarded video callback interface (not in the tree), as its in-tree
// implementations override it.
package com.soltebex.listener;

import com.soltebex.models.MAdvertiseVideoReward;

public interface MAdvertiseRewardedVideoListener {
    void onRewardedVideoLoaded();

    void onRewardedVideoAppeared();

    void onRewardedVideoClosed();

    void onRewardedVideoClicked();

    void onRewardedVideoCompleted(MAdvertiseVideoReward reward);

    void onRewardedVideoError(Exception e);
}
