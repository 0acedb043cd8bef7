/*
 * Reports a screen view by logging it at info level and then passing it to the inherited onTrack,
 * which fires it as a Track callback.
 */
package com.talviren.account.domain.interactor.analytic.usecase

import com.talviren.account.domain.callback.RfAccountCallbackManager
import com.talviren.account.domain.interactor.UseCase
import com.talviren.account.domain.model.RfAccountTracking
import com.talviren.account.util.Logger

/**
 * This UseCase is called when a screen is showed.
 */
internal class TrackViewScreenUseCase constructor(
    private val logger: Logger,
    callbackManager: RfAccountCallbackManager
) : UseCase(callbackManager) {

    suspend fun execute(screen: RfAccountTracking.ViewScreen) {
        logger.info(LOG_TAG, "Track view screen $screen")
        // Suspends until the callback manager has fired on Dispatchers.IO.
        onTrack(screen)
    }

    companion object {

        val LOG_TAG = Logger.makeTag(TrackViewScreenUseCase::class.java)
    }
}
