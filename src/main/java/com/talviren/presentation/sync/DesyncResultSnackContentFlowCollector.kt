/*
 * Provides the collector behind DesyncResultSnackContentFlow. It runs every desync result through
 * SnackContentMapper and hands the mapped snack content to the wrapped downstream collector.
 */
package com.talviren.presentation.sync

import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.presentation.sync.statemachine.SyncUiStateMachine
import mapper.SnackContentMapper
import kotlinx.coroutines.flow.FlowCollector

class DesyncResultSnackContentFlowCollector(
    private val downstream: FlowCollector<SnackContentUiModel>,
    private val snackContentMapper: SnackContentMapper
) : FlowCollector<SyncUiStateMachine.Event.SyncEvent.DesyncResult> {
	/**
	 * Maps and emits in the same call, so a slow downstream suspends the upstream emitter. Nothing
	 * is buffered or skipped.
	 */
	override suspend fun emit(value: SyncUiStateMachine.Event.SyncEvent.DesyncResult) {
		// An exception from the mapper or the downstream propagates to the upstream emitter.
		downstream.emit(snackContentMapper.map(value))
	}
}
