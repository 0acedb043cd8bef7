/*
 * Acts as the filtering stage behind DesyncResultFlow, wrapping the downstream collector that
 * receives the kept events.
 */
package com.talviren.presentation.sync

import com.talviren.presentation.sync.statemachine.SyncUiStateMachine
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards an event downstream only when it is a [SyncUiStateMachine.Event.SyncEvent.DesyncResult].
 */
class DesyncResultFlowCollector(
    private val downstream: FlowCollector<SyncUiStateMachine.Event.SyncEvent.DesyncResult>
) : FlowCollector<SyncUiStateMachine.Event> {
	override suspend fun emit(value: SyncUiStateMachine.Event) {
		// Other event types are dropped without suspending. Past this check, value is smart-cast
		// to DesyncResult.
		if (value !is SyncUiStateMachine.Event.SyncEvent.DesyncResult) return
		// Suspends until the downstream has taken the value, so the upstream emitter waits too.
		downstream.emit(value)
	}
}
