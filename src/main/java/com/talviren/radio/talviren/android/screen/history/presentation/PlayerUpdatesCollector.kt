package com.talviren.radio.talviren.android.screen.history.presentation

import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine
import kotlinx.coroutines.flow.FlowCollector
import th.Diffusion2

class PlayerUpdatesCollector(
    private val downstream: FlowCollector<ListeningHistoryUiStateMachine.Event.UpdateEvent.PlayerStateUpdate>,
) : FlowCollector<Diffusion2> {
    /**
     * Each Diffusion2 value becomes exactly one PlayerStateUpdate event; values are neither
     * filtered nor deduplicated here.
     */
    override suspend fun emit(value: Diffusion2) =
        downstream.emit(ListeningHistoryUiStateMachine.Event.UpdateEvent.PlayerStateUpdate(value))
}
