package com.talviren.radio.talviren.android.screen.history.presentation

import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine
import eg.ExpressionDetails
import kotlinx.coroutines.flow.FlowCollector

class ExpressionUpdatesCollector(
    private val downstream: FlowCollector<ListeningHistoryUiStateMachine.Event.UpdateEvent.ExpressionUpdate>,
) : FlowCollector<ExpressionDetails> {
    /**
     * Wraps each ExpressionDetails value in an ExpressionUpdate event, so downstream receives it
     * as a state machine update event.
     */
    override suspend fun emit(value: ExpressionDetails) =
        downstream.emit(ListeningHistoryUiStateMachine.Event.UpdateEvent.ExpressionUpdate(value))
}
