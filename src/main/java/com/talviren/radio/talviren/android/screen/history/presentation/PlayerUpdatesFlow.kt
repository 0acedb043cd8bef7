/*
 * Turns a flow of PlayerStateEntity values into a flow of PlayerState events, collecting upstream
 * through PlayerUpdatesCollector so each value yields one event in order.
 */
package com.talviren.radio.talviren.android.screen.history.presentation

import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import player.PlayerStateEntity

class PlayerUpdatesFlow(
    private val upstream: Flow<PlayerStateEntity>,
) : Flow<ListeningHistoryUiStateMachine.UiEvent.PlayerUpdate.PlayerState> {
    /**
     * Each call runs a separate upstream collection.
     */
    override suspend fun collect(
        collector: FlowCollector<ListeningHistoryUiStateMachine.UiEvent.PlayerUpdate.PlayerState>,
    ) = upstream.collect(
        PlayerUpdatesCollector(collector),
    )
}
