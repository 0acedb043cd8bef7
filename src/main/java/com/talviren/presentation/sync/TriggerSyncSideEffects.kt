/*
 * Lets the pipeline's onEach step call SyncViewModel.triggerSideEffects; since that method only
 * launches a coroutine, invoke returns without waiting for the side effect.
 */
package com.talviren.presentation.sync

import com.talviren.presentation.sync.statemachine.SyncUiStateMachine

/**
 * Reference to [SyncViewModel.triggerSideEffects] adapted to a suspending function.
 */
class TriggerSyncSideEffects(
    private val viewModel: SyncViewModel
) : suspend (SyncUiStateMachine.Event) -> Unit {
	/**
	 * Forwards every event unchanged and suspends until triggerSideEffects returns.
	 */
	override suspend fun invoke(event: SyncUiStateMachine.Event) {
		viewModel.triggerSideEffects(event)
	}
}
