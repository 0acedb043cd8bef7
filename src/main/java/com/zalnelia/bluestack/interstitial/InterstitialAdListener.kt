package com.zalnelia.bluestack.interstitial

import com.zalnelia.bluestack.FullScreenAdListener

/**
 * Listener that the app can use to get callbacks when interstitial ad events such as loading or
 * failure to load occur.
 */
interface InterstitialAdListener : FullScreenAdListener {

    /**
     * Called when ad has been loaded successfully.
     */
    fun onAdLoaded()

    /**
     * Called when interstitial ad fails to load.
     *
     * @param exception the exception of the interstitial ad
     */
    fun onAdFailedToLoad(exception: Exception)
}
