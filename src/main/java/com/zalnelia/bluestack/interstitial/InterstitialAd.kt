package com.zalnelia.bluestack.interstitial

import android.app.Activity
import com.zalnelia.bluestack.AdState
import com.zalnelia.bluestack.DependencyProvider
import com.zalnelia.bluestack.RequestOptions
import com.zalnelia.bluestack.ads.adpresenter.InterstitialEventListener
import com.zalnelia.bluestack.error.AlreadyShownInterstitialError
import com.zalnelia.bluestack.internal.PlacementConfigSettings
import com.soltebex.SolteBexFactory
import java.lang.ref.WeakReference

/**
 * Wrapper class for MNG SDK. Knows how to load and show interstitials.
 *
 * @param activity An activity context is required for creating the interstitial.
 * @param placementId The unique identifier representing the ad location.
 */

class InterstitialAd(activity: Activity, placementId: String) {

    private var solteBexFactory: SolteBexFactory? = null
    /**
     * Held weakly so this object does not keep the activity alive.
     */
    private val activityWeakRef = WeakReference(activity)

    /**
     * The placement id of the placement for this interstitial.
     */
    val placementId: String
        get() = solteBexFactory?.placementId ?: ""
    /**
     * Kept apart because the public placementId is read from the factory, which is null before
     * load and after destroy.
     */
    private val requestedPlacementId = placementId

    internal var interstitialAdListener: InterstitialAdListener? = null
    var adState = AdState.NONE
        internal set

    internal fun getSolteBexFactory(): SolteBexFactory? = solteBexFactory

    internal fun setSolteBexFactory(solteBexFactory: SolteBexFactory) {
        this.solteBexFactory = solteBexFactory
    }

    fun setInterstitialAdListener(interstitialAdListener: InterstitialAdListener) {
        this.interstitialAdListener = interstitialAdListener
    }

    /**
     * Releases all system resources occupied by this object. Call when you are done with the object.
     */
    fun destroy() {
        solteBexFactory?.releaseMemory()
        solteBexFactory = null
        interstitialAdListener = null
        adState = AdState.NONE
        activityWeakRef.clear()
    }

    /**
     * Returns true if this interstitial ad object is loaded and ready to be displayed, false otherwise.
     * @return boolean
     */
    fun isReady(): Boolean {
        return adState == AdState.LOADED
    }

    /**
     * Load the interstitial ad. Ad will be ready on [InterstitialAdListener.onAdLoaded] callback.
     * Error reported via [InterstitialAdListener.onAdFailedToLoad] callback if loading fails.
     *
     * @param requestOptions Optional request options
     */
    fun load(requestOptions: RequestOptions? = null) {
        // A second load on a loaded ad only repeats onAdLoaded; while LOADING the call is ignored.
        if (adState == AdState.LOADED) {
            interstitialAdListener?.onAdLoaded()
            return
        } else if (adState == AdState.LOADING) {
            return
        }

        adState = AdState.LOADING

        // Frees any previous factory before a new one replaces it in initialize, so reloading
        // after a close does not keep the old ad alive.
        solteBexFactory?.releaseMemory()

        val activity = activityWeakRef.get()

        // The state stays LOADING here, so later load calls return early without retrying.
        if (activity == null) {
            interstitialAdListener?.onAdFailedToLoad(Exception("activity reference is null"))
            return
        }

        initialize(activity)
        if (requestOptions != null) {
            solteBexFactory?.loadInterstitial(requestOptions.toMNGPreference(), false)
        } else {
            solteBexFactory?.loadInterstitial(false)
        }
    }

    /**
     * Show interstitial ad.
     *
     * [InterstitialAdListener.onAdFailedToDisplay] is called with error details if the ad was
     * already shown or is not ready.
     */
    fun show() {
        // Each object shows at most once; after DISPLAYING or CLOSED a new object is needed.
        if (adState == AdState.DISPLAYING || adState == AdState.CLOSED) {
            interstitialAdListener?.onAdFailedToDisplay(AlreadyShownInterstitialError())
        } else if (isReady()) {
            // Set before displaying so a repeated show during display is rejected.
            adState = AdState.DISPLAYING
            solteBexFactory?.displayInterstitial()
        } else {
            interstitialAdListener?.onAdFailedToDisplay(Exception("Ad is not ready"))
        }
    }

    private fun initialize(activity: Activity) {
        val placementConfig = DependencyProvider.dispatcherConfig.getPlacement(requestedPlacementId)
        // Placement settings are used only when a config exists with a positive timeout; otherwise
        // the factory takes its defaults.
        val solteBexFactory = if (placementConfig != null && placementConfig.timeoutMillis > 0) {
            SolteBexFactory(activity, PlacementConfigSettings(placementConfig))
        } else {
            SolteBexFactory(activity)
        }
        this.solteBexFactory = solteBexFactory
        // Holds the requested id, since the public placementId reads from the factory and is empty
        // until then.
        solteBexFactory.placementId = requestedPlacementId
        solteBexFactory.interstitialListener =
            InterstitialEventListener(this, 3)
        solteBexFactory.setClickListener { interstitialAdListener?.onAdClicked() }
    }
}
