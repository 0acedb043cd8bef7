/*
 * Wraps a ListeningHistoryViewModel so its triggerSideEffect can be handed on as a suspend
 * function that takes a ui event.
 */
package com.talviren.radio.talviren.android.screen.history.presentation

import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine

// Function reference to ListeningHistoryViewModel.triggerSideEffect.
internal class StateTriggerReference(private val receiver: ListeningHistoryViewModel) {
    suspend fun triggerSideEffect(event: ListeningHistoryUiStateMachine.UiEvent) =
        receiver.triggerSideEffect(event)
}
