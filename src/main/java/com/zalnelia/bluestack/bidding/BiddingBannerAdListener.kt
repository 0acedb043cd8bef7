/*
 * Banner callbacks for load, click and load failure, each of which passes the banner ad back.
 */
package com.zalnelia.bluestack.bidding

interface BiddingBannerAdListener {
    fun onAdLoad(biddingBannerAd: BiddingBannerAd)
    fun onAdClick(biddingBannerAd: BiddingBannerAd)
    fun onAdFailToLoad(biddingBannerAd: BiddingBannerAd, error: Exception)
}
