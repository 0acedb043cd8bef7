/*
 * Hands an interstitial load result from the code that reports it to the app start logic that
 * waits for it. reset and onSuccess record false or true, and waitForInterstitial returns the
 * latest recorded value, even one recorded before the wait began.
 */
package com.talviren.radio.talviren.android.screen.splash.interstitial

import com.talviren.domain.utils.extension.orFalse
import javax.inject.Inject
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import com.talviren.domain.appstartstatemachine.InterstitialLoadingRepository

class InterstitialLoadingRepositoryImpl @Inject constructor() : InterstitialLoadingRepository {
    private val resultFlow: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 1)

    /**
     * After a reset, a later wait returns false at once instead of running until the timeout.
     */
    fun reset() {
        resultFlow.tryEmit(value = false)
    }

    override suspend fun waitForInterstitial(): Boolean {
        // Gives up after 4.2 seconds and reports the interstitial as not loaded
        return withTimeoutOrNull(timeMillis = 4200L) {
            resultFlow.first()
        }.orFalse()
    }

    fun onSuccess() {
        resultFlow.tryEmit(value = true)
    }
}
