/*
 * Wraps a BannerAdView as a bidding banner ad. loadBannerAd builds the view from an ad response
 * that has already been fetched, using the response's placement id and the standard banner size.
 * It also attaches an AdListenerAdapter bound to this object. bannerView hands out that view, or
 * an empty FrameLayout until one exists, and destroy drops the listener and releases the view.
 */
package com.zalnelia.bluestack.mediation.prebid.renderer

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.zalnelia.bluestack.ads.adpresenter.AdListenerAdapter
import com.zalnelia.bluestack.bidding.BidResponse
import com.zalnelia.bluestack.bidding.BiddingBannerAd
import com.zalnelia.bluestack.bidding.BiddingBannerAdListener
import com.soltebex.sdk.perf.request.MNGRequestAdResponse
import com.soltebex.sdk.perf.request.MNGRequestBuilder
import com.soltebex.sdk.perf.util.MNGAdSize

import app.ads2.BannerAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class PrebidBiddingBannerAd(private val context: Context, internal val requestBuilder: MNGRequestBuilder) :
    BiddingBannerAd {

    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    val TAG = "PrebidBiddingBannerAd"
    private var adView: BannerAdView? = null
    override var bannerAdListener: BiddingBannerAdListener? = null

    internal fun loadBannerAd(response: MNGRequestAdResponse) {
        // A missing request builder or placement id falls back to an empty string instead of
        // failing.
        val placementId = response.requestBuilder?.placementId ?: ""
        val size = MNGAdSize.getMNGBanner()

        adView = BannerAdView(context, placementId, size)
        adView?.setAdListener(AdListenerAdapter(this, 4))
        adView?.loadAdFromResponse(response)
    }

    /**
     * Never null: while no ad view exists, each read returns a new, empty FrameLayout.
     */
    override val bannerView: View
        get() = adView ?: FrameLayout(context)

    override fun loadAd(bidResponse: BidResponse) {
        bidResponse.networkBidResponse
        bannerAdListener?.onAdFailToLoad(this, Exception("Invalid bid response"))
    }

    /**
     * The listener is cleared before the view is destroyed, and adView is nulled so bannerView
     * falls back to the placeholder afterwards.
     */
    override fun destroy() {
        bannerAdListener = null
        adView?.destroy()
        adView = null
    }
}
