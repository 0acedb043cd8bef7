/*
 * Wraps one sync event as a suspending function over a coroutine scope; invoking it passes the
 * event to the view model's sync user event handler.
 */
package com.talviren.presentation.sync

import com.talviren.presentation.sync.statemachine.SyncUiStateMachine
import kotlinx.coroutines.CoroutineScope

/**
 * Hands sync events over to the user event handler.
 */
class HandleSyncUserEvent(
    private val event: SyncUiStateMachine.Event,
    private val viewModel: SyncViewModel
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Non-sync events cause no side effect here. The smart cast lets handleUiEvent receive a
		// SyncEvent.
		if (event !is SyncUiStateMachine.Event.SyncEvent) return
		// Reads the handler from the view model when invoked, not when this object is built.
		viewModel.syncUserEventHandler.handleUiEvent(event)
	}
}
