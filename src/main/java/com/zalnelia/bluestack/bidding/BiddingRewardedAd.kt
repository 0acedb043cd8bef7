/*
 * Rewarded BiddingAd that can also be presented full screen; its listener is read-only in this
 * contract.
 */
package com.zalnelia.bluestack.bidding

interface BiddingRewardedAd : BiddingAd, FullScreenPresentableBiddingAd {
    val listener: BiddingRewardedAdListener?
    override fun show()
}
