/*
 * Turns the state machine's flow of states into a flow of SyncUiModel by handing each collect to a
 * SyncUiModelFlowCollector.
 */
package com.talviren.presentation.sync

import com.talviren.presentation.sync.statemachine.SyncUiStateMachine
import model.SyncUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each state of the state machine to the UI model.
 */
class SyncUiModelFlow(
    private val upstream: Flow<SyncUiStateMachine.UiState>,
    private val viewModel: SyncViewModel
) : Flow<SyncUiModel> {
	/**
	 * Emits one UI model per state, in the order the upstream emits the states.
	 */
	override suspend fun collect(collector: FlowCollector<SyncUiModel>) {
		// Every collect subscribes to upstream again, with a new collector.
		upstream.collect(SyncUiModelFlowCollector(collector, viewModel))
	}
}
