/*
 * Banner variant of BiddingAd that exposes an optional View and a settable banner listener.
 */
package com.zalnelia.bluestack.bidding

import android.view.View

interface BiddingBannerAd : BiddingAd {
    var bannerAdListener: BiddingBannerAdListener?
    val bannerView: View?
}
