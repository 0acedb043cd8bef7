package com.talviren.presentation.sync

import com.talviren.presentation.sync.statemachine.SyncUiStateMachine

/**
 * Reference to [SyncUiStateMachine.recomputeState].
 */
class SyncViewModelState3(
    private val stateMachine: SyncUiStateMachine
) : suspend (SyncUiStateMachine.State, SyncUiStateMachine.Event) -> SyncUiStateMachine.State {
	/**
	 * The next state is whatever recomputeState returns for the current state and event.
	 */
	override suspend fun invoke(state: SyncUiStateMachine.State, event: SyncUiStateMachine.Event): SyncUiStateMachine.State {
		return stateMachine.recomputeState(state, event)
	}
}
