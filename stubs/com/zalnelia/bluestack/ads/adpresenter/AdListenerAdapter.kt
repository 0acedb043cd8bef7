// Stand-in for the ad SDK's listener adapter (not in the tree): turns the factory's rewarded
// video callbacks into the RewardedAd state and its listener's calls (type 5), and a bidding
// banner's view events into its BiddingBannerAdListener's calls (type 4).
package com.zalnelia.bluestack.ads.adpresenter

import com.soltebex.listener.MAdvertiseRewardedVideoListener
import com.soltebex.models.MAdvertiseVideoReward
import com.soltebex.sdk.perf.listener.MNGAd
import com.soltebex.sdk.perf.listener.MNGAdListener
import com.zalnelia.bluestack.AdState
import com.zalnelia.bluestack.bidding.BiddingBannerAd
import com.zalnelia.bluestack.rewarded.Reward
import com.zalnelia.bluestack.rewarded.RewardedAd

class AdListenerAdapter(private val target: Any, private val adType: Int) :
    MAdvertiseRewardedVideoListener, MNGAdListener {

    private val ad: RewardedAd get() = target as RewardedAd
    private val banner: BiddingBannerAd get() = target as BiddingBannerAd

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

    override fun onAdLoaded(mngAd: MNGAd?) {
        banner.bannerAdListener?.onAdLoad(banner)
    }

    override fun onError(mngAd: MNGAd?, e: Exception) {
        banner.bannerAdListener?.onAdFailToLoad(banner, e)
    }

    override fun onAdClicked(mngAd: MNGAd?) {
        banner.bannerAdListener?.onAdClick(banner)
    }

    override fun onAdShown() {
    }

    override fun onAdShownVpaid() {
    }

    override fun notfiyAdCompleted(mngAd: MNGAd?) {
    }
}
