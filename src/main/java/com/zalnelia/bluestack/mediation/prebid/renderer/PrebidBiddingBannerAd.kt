package com.zalnelia.bluestack.mediation.prebid.renderer

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.zalnelia.bluestack.ads.adpresenter.AdListenerAdapter
import com.zalnelia.bluestack.bidding.BidResponse
import com.zalnelia.bluestack.bidding.BiddingBannerAd
import com.zalnelia.bluestack.bidding.BiddingBannerAdListener
import com.soltebex.sdk.perf.banner.MNGAdView
import com.soltebex.sdk.perf.request.MNGRequestAdResponse
import com.soltebex.sdk.perf.request.MNGRequestBuilder
import com.soltebex.sdk.perf.util.MNGAdSize

import unnamed.fi3
import unnamed.q98
import unnamed.y93

/**
 * Banner for a prebid response; the view only exists after loadBannerAd, and loadAd never builds
 * one.
 */
class PrebidBiddingBannerAd(private val context: Context, internal val requestBuilder: MNGRequestBuilder) :
    BiddingBannerAd {

    private val coroutineScope: y93 = fi3.c(q98.a)

    val TAG = "PrebidBiddingBannerAd"
    private var bannerView: MNGAdView? = null
    private var bannerAdListener: BiddingBannerAdListener? = null

    internal fun loadBannerAd(response: MNGRequestAdResponse) {
        // A response with no publisher id still builds the view, with an empty placement id.
        val placementId = response.getPublisherId() ?: ""
        val size = MNGAdSize.getMNGBanner()

        bannerView = MNGAdView(context, placementId, size)
        bannerView?.setAdListener(AdListenerAdapter(this, 4))
        bannerView?.loadAdFromResponse(response)
    }

    override fun getBannerView(): View {
        // Before a load or after destroy there is no ad view, so an empty FrameLayout is returned
        // instead of null.
        return bannerView ?: FrameLayout(context)
    }

    override fun getBannerAdListener(): BiddingBannerAdListener? {
        return bannerAdListener
    }

    override fun setBannerAdListener(listener: BiddingBannerAdListener?) {
        this.bannerAdListener = listener
    }

    /**
     * The network bid response is read but not used; every call reports a load failure to the
     * listener.
     */
    override fun loadAd(bidResponse: BidResponse) {
        bidResponse.getNetworkBidResponse()
        getBannerAdListener()?.onAdFailToLoad(this, Exception("Invalid bid response"))
    }

    override fun destroy() {
        // The listener is cleared first so that destroying the view cannot call back into a
        // listener that is going away.
        setBannerAdListener(null)
        bannerView?.destroy()
        bannerView = null
    }
}
