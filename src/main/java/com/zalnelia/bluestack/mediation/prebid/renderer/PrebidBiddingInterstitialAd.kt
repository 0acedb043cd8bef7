/*
 * Shows a full-screen interstitial from a stored ad response and turns ad lifecycle events into
 * bidding listener callbacks. Before show, mInterstitialAdId and mAdResponse must already be set.
 * show registers a local broadcast receiver filtered on that id, then starts the ad Activity built
 * for the same id and response. onAdEvent routes events by type: readiness, clicks and errors go
 * to listener, while close and shown go to fullScreenListener. destroy unregisters the receiver
 * and clears both listeners.
 */
package com.zalnelia.bluestack.mediation.prebid.renderer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.zalnelia.bluestack.ads.adpresenter.AdClickEvent
import com.zalnelia.bluestack.ads.adpresenter.AdCloseEvent
import com.zalnelia.bluestack.ads.adpresenter.AdErrorEvent
import com.zalnelia.bluestack.ads.adpresenter.AdEvent
import com.zalnelia.bluestack.ads.adpresenter.AdLifeCycleEventListener
import com.zalnelia.bluestack.ads.adpresenter.AdReadyToDisplayEvent
import com.zalnelia.bluestack.ads.adpresenter.AdShownEvent
import com.zalnelia.bluestack.bidding.BidResponse
import com.zalnelia.bluestack.bidding.BiddingInterstitialAd
import com.zalnelia.bluestack.bidding.BiddingInterstitialAdListener
import com.zalnelia.bluestack.bidding.FullScreenBiddingAdListener
import com.soltebex.sdk.perf.request.MNGRequestAdResponse
import com.soltebex.sdk.perf.request.MNGRequestBuilder
import com.soltebex.sdk.perf.util.IntentFactory
import com.soltebex.util.MNGDebugLog

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class PrebidBiddingInterstitialAd(internal val context: Context, internal val requestBuilder: MNGRequestBuilder) :
    BiddingInterstitialAd, AdLifeCycleEventListener {

    internal val TAG: String = "PrebidBiddingInterstitialAd"
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Used both as the broadcast action the receiver filters on and as the id passed to the ad
     * Activity, so the two stay matched; it is empty until assigned.
     */
    internal var mInterstitialAdId: String = ""
    /**
     * Must be assigned before show, because reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mAdResponse: MNGRequestAdResponse
    override var listener: BiddingInterstitialAdListener? = null
    override var fullScreenListener: FullScreenBiddingAdListener? = null

    // Receives the broadcasts sent for this interstitial ad
    private val interstitialAdReceiver: BroadcastReceiver = PrebidInterstitialAdReceiver(this)

    override fun loadAd(bidResponse: BidResponse) {
        bidResponse.networkBidResponse
        listener?.onAdFailedToLoad(this, Exception("Invalid bid response"))
    }

    /**
     * The receiver is registered before the Activity starts, so broadcasts sent as soon as the
     * Activity comes up are not missed.
     */
    override fun show() {
        // Listen for the broadcasts sent for this interstitial ad
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(
                interstitialAdReceiver,
                IntentFilter(mInterstitialAdId)
            )
        // Create the Intent that starts the interstitial ad Activity
        val intentForActivity: Intent = IntentFactory.createIntentForAdActivity(
            context,
            mInterstitialAdId,
            mAdResponse
        )
        context.startActivity(intentForActivity)
    }

    /**
     * Only the first matching type is handled, and an AdErrorEvent goes to onAdFailedToLoad at
     * whatever stage it arrives.
     */
    override fun onAdEvent(adEvent: AdEvent) {
        if (adEvent is AdReadyToDisplayEvent) {
            listener?.onAdLoaded(this)
        } else if (adEvent is AdClickEvent) {
            listener?.onAdClicked(this)
        } else if (adEvent is AdErrorEvent) {
            listener?.onAdFailedToLoad(this, adEvent.getException())
        } else if (adEvent is AdCloseEvent) {
            fullScreenListener?.onAdDismissed(this)
        } else if (adEvent is AdShownEvent) {
            fullScreenListener?.onAdDisplayed(this)
        } else {
            // Any other event type is only logged, so a new event type needs its own branch here
            // before it reaches a listener.
            MNGDebugLog.i(TAG, "Event triggered but not handled: $adEvent")
        }
    }

    /**
     * This runs whether or not show was called; LocalBroadcastManager returns quietly for a
     * receiver it never registered.
     */
    override fun destroy() {
        LocalBroadcastManager.getInstance(context)
            .unregisterReceiver(interstitialAdReceiver)
        listener = null
        fullScreenListener = null
    }
}
