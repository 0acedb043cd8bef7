/*
 * Maps each state machine State through ListeningHistoryUiMapper.toUiState and passes the
 * resulting ui model downstream.
 */
package com.talviren.radio.talviren.android.screen.history.presentation

import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine
import kotlinx.coroutines.flow.FlowCollector
import uimapper.ListeningHistoryUiMapper
import listeninghistory.ListeningHistoryUiModel as ListeningHistoryUiState

class SpecialMapCollector(
    private val downstream: FlowCollector<ListeningHistoryUiState>,
    private val mapper: ListeningHistoryUiMapper,
) : FlowCollector<ListeningHistoryUiStateMachine.State> {
    /**
     * Mapping runs inside emit, so upstream waits for toUiState and the downstream emit to finish.
     */
    override suspend fun emit(value: ListeningHistoryUiStateMachine.State) =
        downstream.emit(mapper.toUiState(value))
}
