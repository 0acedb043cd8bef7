/*
 * Routes one ui event to its side effect on the view model: clicks go to handleUserAction, load
 * results to triggerFetchEventsSideEffects.
 */
package com.talviren.radio.talviren.android.screen.history.presentation

import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine

internal class TriggerSideEffectAction(
    private val event: ListeningHistoryUiStateMachine.UiEvent,
    private val viewModel: ListeningHistoryViewModel,
) {
    suspend fun invokeSuspend() {
        val current = event

        if (current is ListeningHistoryUiStateMachine.UiEvent.Click) {
            return viewModel.handleUserAction(current)
        }

        // Events that are neither Click nor LoadResult, PlayerUpdate included, reach the end
        // without any view model call.
        if (current is ListeningHistoryUiStateMachine.UiEvent.LoadResult) {
            return viewModel.triggerFetchEventsSideEffects(current)
        }

        // Update events have no side effect.
        val isUpdateEvent = current is ListeningHistoryUiStateMachine.UiEvent.PlayerUpdate
    }
}
