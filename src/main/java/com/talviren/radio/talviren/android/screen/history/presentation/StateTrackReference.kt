/*
 * Wraps a ListeningHistoryUiTracker so its track call can be passed around as a suspend function
 * over ui events.
 */
package com.talviren.radio.talviren.android.screen.history.presentation

import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine

// Function reference to ListeningHistoryUiTracker.track.
internal class StateTrackReference(private val receiver: ListeningHistoryUiTracker) {
    suspend fun trackEvent(event: ListeningHistoryUiStateMachine.UiEvent) =
        receiver.track(event)
}
