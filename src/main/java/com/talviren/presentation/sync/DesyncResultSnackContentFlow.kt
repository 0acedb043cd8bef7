/*
 * Implements a mapping Flow by hand. Collecting it collects the desync results through a
 * DesyncResultSnackContentFlowCollector, which turns each one into a SnackContentUiModel with the
 * given mapper.
 */
package com.talviren.presentation.sync

import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.presentation.sync.statemachine.SyncUiStateMachine
import mapper.SnackContentMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each desync result to the snack content to display.
 */
class DesyncResultSnackContentFlow(
    private val upstream: Flow<SyncUiStateMachine.Event.SyncEvent.DesyncResult>,
    private val snackContentMapper: SnackContentMapper
) : Flow<SnackContentUiModel> {
	/**
	 * Emits one snack content per upstream result, in upstream order. Every collection of this
	 * flow shares the same mapper.
	 */
	override suspend fun collect(collector: FlowCollector<SnackContentUiModel>) {
		// A new collector per collect call wraps the caller's collector.
		upstream.collect(DesyncResultSnackContentFlowCollector(collector, snackContentMapper))
	}
}
