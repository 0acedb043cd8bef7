/*
 * Display-lifecycle callbacks for any FullScreenPresentableBiddingAd, which both interstitial and
 * rewarded ads extend: shown, failed to show, dismissed.
 */
package com.zalnelia.bluestack.bidding

interface FullScreenBiddingAdListener {
    fun onAdDisplayed(fullScreenBiddingAd: FullScreenPresentableBiddingAd)
    fun onAdFailedToDisplay(fullScreenBiddingAd: FullScreenPresentableBiddingAd, exception: Exception)
    fun onAdDismissed(fullScreenBiddingAd: FullScreenPresentableBiddingAd)
}
