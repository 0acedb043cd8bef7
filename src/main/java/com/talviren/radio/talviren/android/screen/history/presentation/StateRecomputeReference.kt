/*
 * Holds a ListeningHistoryUiStateMachine and exposes its reduce as a suspend function taking the
 * current state and an event.
 */
package com.talviren.radio.talviren.android.screen.history.presentation

import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine

// Suspend-adapted reference to ListeningHistoryUiStateMachine.recomputeState.
internal class StateRecomputeReference(private val receiver: ListeningHistoryUiStateMachine) {
    /**
     * Result comes directly from reduce.
     */
    suspend fun recomputeState(
        state: ListeningHistoryUiStateMachine.State,
        event: ListeningHistoryUiStateMachine.UiEvent,
    ) = receiver.reduce(state, event)
}
