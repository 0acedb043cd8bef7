/*
 * Drives one SDK factory at a time through show(). A ready ad is displayed, and a busy factory is
 * left alone. Otherwise a new factory is built on the current activity, given the placement and
 * the state holder's listener, and told to load.
 */
package app.ads

import com.soltebex.SolteBexFactory
import mng.interstitial.AdIds
import mng.interstitial.InterstitialStateHolder

/**
 * Shows the navigation interstitial over the current activity: a loaded ad is displayed; otherwise
 * one is requested for the placement, and the state holder hears the SDK's answer.
 */
class InterstitialAdsDisplayer(
    private val activityProvider: CurrentActivityProvider,
    private val stateHolder: InterstitialStateHolder,
) : AdsDisplayer {
    private var factory: SolteBexFactory? = null

    override fun show() {
        val loaded = factory
        if (loaded != null && loaded.isInterstitialReady) {
            loaded.displayInterstitial()
            return
        }
        if (loaded?.isBusy == true) return
        val activity = activityProvider.currentActivity() ?: return
        // The previous factory's memory is freed before it is replaced. With no current activity,
        // nothing is released or loaded.
        loaded?.releaseMemory()
        factory = SolteBexFactory(activity).apply {
            placementId = AdIds.getFirstId()
            setInterstitialListener(stateHolder.createListener())
            loadInterstitial(false)
        }
    }
}
