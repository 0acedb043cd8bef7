package com.talviren.account.domain.interactor

import com.talviren.account.domain.callback.RfAccountCallbackManager
import com.talviren.account.domain.callback.RfAccountDataCallback
import com.talviren.account.domain.model.RfAccountTracking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Defines a logical piece of work sometimes referred to as an interactor in other patterns.
 * It leaves certain postconditions regarding the final system state.
 *
 * @param callbackManager the manager that emits events to the UI
 */
internal open class UseCase constructor(private val callbackManager: RfAccountCallbackManager) {

    /**
     * Invokes emitting event asynchronously on [Dispatchers.IO].
     *
     * @param event the event that will be passed to the UI
     */
    suspend fun onEvent(event: RfAccountDataCallback.Event) {
        // Each fire runs on Dispatchers.IO, not on the caller's dispatcher, and the caller
        // suspends until it returns.
        withContext(Dispatchers.IO) { callbackManager.fire(event) }
    }

    /**
     * Invokes emitting state asynchronously on [Dispatchers.IO].
     *
     * @param state the state passed to the UI
     */
    suspend fun onStateChanged(state: RfAccountDataCallback.State) {
        withContext(Dispatchers.IO) { callbackManager.fire(state) }
    }

    /**
     * Invokes tracking asynchronously on [Dispatchers.IO].
     *
     * @param tracking the track passed to the UI
     */
    suspend fun onTrack(tracking: RfAccountTracking) {
        // Tracking is wrapped in RfAccountDataCallback.Track and fired through the same manager as
        // events and states.
        withContext(Dispatchers.IO) { callbackManager.fire(RfAccountDataCallback.Track(tracking)) }
    }
}
