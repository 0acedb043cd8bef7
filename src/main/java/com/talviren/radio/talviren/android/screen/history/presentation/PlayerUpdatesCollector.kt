package com.talviren.radio.talviren.android.screen.history.presentation

import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine
import kotlinx.coroutines.flow.FlowCollector
import player.PlayerStateEntity

class PlayerUpdatesCollector(
    private val downstream: FlowCollector<ListeningHistoryUiStateMachine.UiEvent.PlayerUpdate.PlayerState>,
) : FlowCollector<PlayerStateEntity> {
    /**
     * Each player state becomes exactly one PlayerState update event; values are neither
     * filtered nor deduplicated here.
     */
    override suspend fun emit(value: PlayerStateEntity) =
        downstream.emit(ListeningHistoryUiStateMachine.UiEvent.PlayerUpdate.PlayerState(value))
}
