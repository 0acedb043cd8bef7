/*
 * Interstitial BiddingAd that can also be presented full screen, with a settable listener.
 */
package com.zalnelia.bluestack.bidding

interface BiddingInterstitialAd : BiddingAd, FullScreenPresentableBiddingAd {
    var listener: BiddingInterstitialAdListener?
    override fun show()
}
