/*
 * Interstitial callbacks for load, click and load failure; display events are declared separately
 * in FullScreenBiddingAdListener.
 */
package com.zalnelia.bluestack.bidding

interface BiddingInterstitialAdListener {
    fun onAdLoaded(biddingInterstitialAd: BiddingInterstitialAd)
    fun onAdClicked(biddingInterstitialAd: BiddingInterstitialAd)
    fun onAdFailedToLoad(biddingInterstitialAd: BiddingInterstitialAd, exception: Exception)
}
