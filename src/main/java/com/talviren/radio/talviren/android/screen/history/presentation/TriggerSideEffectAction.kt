package com.talviren.radio.talviren.android.screen.history.presentation

import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine

internal class TriggerSideEffectAction(
    private val event: ListeningHistoryUiStateMachine.Event,
    private val viewModel: ListeningHistoryViewModel,
) {
    suspend fun invokeSuspend() {
        val current = event

        // Each branch returns, so an event reaches at most one handler, with user events checked
        // first.
        if (current is ListeningHistoryUiStateMachine.Event.UserEvent) {
            return viewModel.handleUserActionFor(current)
        }

        // Load events start fetching; any other event falls through and returns without calling
        // the view model.
        if (current is ListeningHistoryUiStateMachine.Event.LoadEvent) {
            return viewModel.triggerFetchEventsSideEffectsFor(current)
        }

        // Update events have no side effect.
        val isUpdateEvent = current is ListeningHistoryUiStateMachine.Event.UpdateEvent
    }
}
