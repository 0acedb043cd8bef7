/*
 * Rewarded callbacks: load, click and load failure pass the ad, while onEarnedReward receives only
 * a reward Bundle.
 */
package com.zalnelia.bluestack.bidding

import android.os.Bundle

interface BiddingRewardedAdListener {
    fun onAdLoaded(biddingRewardedAd: BiddingRewardedAd)
    fun onAdClicked(biddingRewardedAd: BiddingRewardedAd)
    fun onAdFailedToLoad(biddingRewardedAd: BiddingRewardedAd, exception: Exception)
    fun onEarnedReward(data: Bundle)
}
