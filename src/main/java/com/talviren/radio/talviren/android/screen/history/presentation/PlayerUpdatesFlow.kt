package com.talviren.radio.talviren.android.screen.history.presentation

import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import th.Diffusion2

class PlayerUpdatesFlow(
    private val upstream: Flow<Diffusion2>,
) : Flow<ListeningHistoryUiStateMachine.Event.UpdateEvent.PlayerStateUpdate> {
    /**
     * Every collect collects upstream anew, and wrapping happens inside that collection, so
     * nothing is emitted before someone collects.
     */
    override suspend fun collect(
        collector: FlowCollector<ListeningHistoryUiStateMachine.Event.UpdateEvent.PlayerStateUpdate>,
    ) = upstream.collect(
        PlayerUpdatesCollector(collector),
    )
}
