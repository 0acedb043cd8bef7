/*
 * Shared full-screen contract: show() presents the ad, and fullScreenListener holds the display
 * callbacks.
 */
package com.zalnelia.bluestack.bidding

interface FullScreenPresentableBiddingAd {
    var fullScreenListener: FullScreenBiddingAdListener?
    fun show()
}
