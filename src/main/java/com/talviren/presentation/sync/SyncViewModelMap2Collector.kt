package com.talviren.presentation.sync

import com.talviren.presentation.sync.statemachine.SyncUiStateMachine
import uimodel.SyncUiModel
import kotlinx.coroutines.flow.FlowCollector

class SyncViewModelMap2Collector(
    private val downstream: FlowCollector<SyncUiModel>,
    private val viewModel: SyncViewModel
) : FlowCollector<SyncUiStateMachine.State> {
	override suspend fun emit(value: SyncUiStateMachine.State) {
		// The view model properties are read again for every state, so replacing them affects
		// later states.
		val model = viewModel.spotifyInstalledUseCase.map(value, viewModel.isSpotifyInstalledLazy, viewModel.syncUiMapper)
		downstream.emit(model)
	}
}
