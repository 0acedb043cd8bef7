package com.talviren.radio.talviren.android.screen.history.presentation

import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine
import eg.ExpressionDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpressionUpdatesFlow(
    private val upstream: Flow<ExpressionDetails>,
) : Flow<ListeningHistoryUiStateMachine.Event.UpdateEvent.ExpressionUpdate> {
    /**
     * Every collect collects upstream anew, and wrapping happens inside that collection, so
     * nothing is emitted before someone collects.
     */
    override suspend fun collect(
        collector: FlowCollector<ListeningHistoryUiStateMachine.Event.UpdateEvent.ExpressionUpdate>,
    ) = upstream.collect(
        ExpressionUpdatesCollector(collector),
    )
}
