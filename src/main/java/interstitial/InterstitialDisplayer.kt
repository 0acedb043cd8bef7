/*
 * show calls the passed callback at once, before it returns. register keeps one callback, and
 * release drops it.
 */
package interstitial

import javax.inject.Inject

/**
 * Stand-in for the start interstitial ad: there is no ad, so showing one ends at once and the
 * registered callback hears that it is done.
 */
class InterstitialDisplayer @Inject constructor() {

    /** Told when the interstitial is done (closed, or none to show). */
    fun interface Callback {
        fun onInterstitialDone()
    }

    /**
     * Holds at most one callback; a later register replaces the earlier one.
     */
    private var callback: Callback? = null

    fun register(callback: Callback) {
        this.callback = callback
    }

    fun show(callback: Callback) {
        callback.onInterstitialDone()
    }

    fun release() {
        callback = null
    }
}
