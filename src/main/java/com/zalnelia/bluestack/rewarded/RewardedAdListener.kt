/*
 * Rewarded-ad callbacks, adding load results and earned rewards to the full-screen events.
 */
package com.zalnelia.bluestack.rewarded

import com.zalnelia.bluestack.FullScreenAdListener

interface RewardedAdListener: FullScreenAdListener {
    fun onAdFailedToLoad(error: Exception)
    fun onEarnedReward(reward: Reward)
    fun onAdLoaded()
}
