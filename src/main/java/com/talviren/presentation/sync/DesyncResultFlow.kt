/*
 * Implements a filtering Flow by hand. Collecting it collects the upstream through a
 * DesyncResultFlowCollector, which passes only DesyncResult events to the caller's collector.
 */
package com.talviren.presentation.sync

import com.talviren.presentation.sync.statemachine.SyncUiStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only the [SyncUiStateMachine.Event.SyncEvent.DesyncResult] events of the upstream flow.
 */
class DesyncResultFlow(
    private val upstream: Flow<SyncUiStateMachine.Event>
) : Flow<SyncUiStateMachine.Event.SyncEvent.DesyncResult> {
	/**
	 * Each collect call starts a fresh upstream collection with its own filtering collector, so
	 * nothing is shared between collectors.
	 */
	override suspend fun collect(collector: FlowCollector<SyncUiStateMachine.Event.SyncEvent.DesyncResult>) {
		// Returns when the upstream completes, and rethrows any failure it raises.
		upstream.collect(DesyncResultFlowCollector(collector))
	}
}
