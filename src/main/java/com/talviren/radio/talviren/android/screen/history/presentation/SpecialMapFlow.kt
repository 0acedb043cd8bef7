/*
 * Exposes a State flow as a flow of ListeningHistoryUiModel values: collecting it collects
 * upstream through SpecialMapCollector, which applies the mapper to every state.
 */
package com.talviren.radio.talviren.android.screen.history.presentation

import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uimapper.ListeningHistoryUiMapper
import listeninghistory.ListeningHistoryUiModel as ListeningHistoryUiState

class SpecialMapFlow(
    private val upstream: Flow<ListeningHistoryUiStateMachine.State>,
    private val mapper: ListeningHistoryUiMapper,
) : Flow<ListeningHistoryUiState> {
    /**
     * Every collection shares the one mapper but runs its own upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<ListeningHistoryUiState>) =
        upstream.collect(
            SpecialMapCollector(collector, mapper),
        )
}
