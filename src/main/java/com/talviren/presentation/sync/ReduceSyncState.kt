/*
 * Adapts SyncUiStateMachine.reduceState to a suspending two-argument function type, so the reducer
 * can be passed wherever such a function is expected.
 */
package com.talviren.presentation.sync

import com.talviren.presentation.sync.statemachine.SyncUiStateMachine

/**
 * Reference to [SyncUiStateMachine.reduceState].
 */
class ReduceSyncState(
    private val stateMachine: SyncUiStateMachine
) : suspend (SyncUiStateMachine.UiState, SyncUiStateMachine.Event) -> SyncUiStateMachine.UiState {
	/**
	 * The next state is whatever reduceState returns for the current state and event.
	 */
	override suspend fun invoke(state: SyncUiStateMachine.UiState, event: SyncUiStateMachine.Event): SyncUiStateMachine.UiState {
		// Adds no logic of its own; any exception from reduceState reaches the caller.
		return stateMachine.reduceState(state, event)
	}
}
