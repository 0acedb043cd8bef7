/*
 * Reports an analytics event by logging it at info level and then passing it to the inherited
 * onTrack, which wraps it in a Track callback.
 */
package com.talviren.account.domain.interactor.analytic.usecase

import com.talviren.account.domain.callback.RfAccountCallbackManager
import com.talviren.account.domain.interactor.UseCase
import com.talviren.account.domain.model.RfAccountTracking
import com.talviren.account.util.Logger

/**
 * This UseCase is called when an event is emitted.
 */
internal class TrackEventUseCase constructor(
    private val logger: Logger,
    callbackManager: RfAccountCallbackManager
) : UseCase(callbackManager) {

    suspend fun execute(event: RfAccountTracking.Event) {
        logger.info(LOG_TAG, "Track event $event")
        // Suspends until the callback manager has fired on Dispatchers.IO.
        onTrack(event)
    }

    companion object {

        val LOG_TAG = Logger.makeTag(TrackEventUseCase::class.java)
    }
}
