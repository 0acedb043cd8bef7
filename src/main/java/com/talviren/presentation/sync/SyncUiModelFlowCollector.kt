/*
 * Maps each incoming state through the view model's syncUiMapper, together with
 * isSpotifyInstalled, and emits the model downstream before accepting the next state.
 */
package com.talviren.presentation.sync

import com.talviren.presentation.sync.statemachine.SyncUiStateMachine
import model.SyncUiModel
import kotlinx.coroutines.flow.FlowCollector

class SyncUiModelFlowCollector(
    private val downstream: FlowCollector<SyncUiModel>,
    private val viewModel: SyncViewModel
) : FlowCollector<SyncUiStateMachine.UiState> {
	/**
	 * The first state triggers the lazy isSpotifyInstalled lookup.
	 */
	override suspend fun emit(value: SyncUiStateMachine.UiState) {
		// The view model properties are read again for every state, so replacing them affects
		// later states.
		val model = viewModel.syncUiMapper.map(value, viewModel.isSpotifyInstalled)
		downstream.emit(model)
	}
}
