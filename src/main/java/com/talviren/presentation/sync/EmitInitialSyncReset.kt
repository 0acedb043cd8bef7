/*
 * Packages the sync state machine's starting input as a suspending function object: given a
 * collector, it emits one Reset event.
 */
package com.talviren.presentation.sync

import com.talviren.presentation.sync.statemachine.SyncUiStateMachine
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the initial [SyncUiStateMachine.Event.SyncEvent.Reset] event.
 */
class EmitInitialSyncReset : suspend (FlowCollector<SyncUiStateMachine.Event>) -> Unit {
	/**
	 * Emits a single Reset and then completes. This source contributes no other event.
	 */
	override suspend fun invoke(it: FlowCollector<SyncUiStateMachine.Event>) {
		// Suspends until the collector accepts the event.
		it.emit(SyncUiStateMachine.Event.SyncEvent.Reset)
	}
}
