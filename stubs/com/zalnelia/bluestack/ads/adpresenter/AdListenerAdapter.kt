// Stand-in for the ad SDK's rewarded presenter (not in the tree): turns the factory's rewarded
// video callbacks into the RewardedAd state and its listener's calls.
package com.zalnelia.bluestack.ads.adpresenter

import com.soltebex.listener.MAdvertiseRewardedVideoListener
import com.soltebex.models.MAdvertiseVideoReward
import com.zalnelia.bluestack.AdState
import com.zalnelia.bluestack.rewarded.Reward
import com.zalnelia.bluestack.rewarded.RewardedAd

class AdListenerAdapter(private val ad: RewardedAd, private val adType: Int) : MAdvertiseRewardedVideoListener {

    override fun onRewardedVideoLoaded() {
        ad.adState = AdState.LOADED
        ad.rewardedAdListener?.onAdLoaded()
    }

    override fun onRewardedVideoAppeared() {
        ad.adState = AdState.DISPLAYING
        ad.rewardedAdListener?.onAdDisplayed()
    }

    override fun onRewardedVideoClosed() {
        ad.adState = AdState.CLOSED
        ad.rewardedAdListener?.onAdDismissed()
    }

    override fun onRewardedVideoClicked() {
        ad.rewardedAdListener?.onAdClicked()
    }

    override fun onRewardedVideoCompleted(reward: MAdvertiseVideoReward) {
        ad.rewardedAdListener?.onEarnedReward(Reward(reward.amount, reward.type))
    }

    override fun onRewardedVideoError(e: Exception) {
        ad.adState = AdState.NONE
        ad.rewardedAdListener?.onAdFailedToLoad(e)
    }
}
