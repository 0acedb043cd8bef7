package com.talviren.domain.appstartstatemachine

/**
 * Lets the start wait for the splash interstitial to be loaded.
 */
interface InterstitialLoadingRepository {
    /** True when the interstitial loaded in time, false otherwise. */
    suspend fun waitForInterstitial(): Boolean
}
