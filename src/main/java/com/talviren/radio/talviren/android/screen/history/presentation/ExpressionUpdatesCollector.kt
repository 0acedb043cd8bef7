package com.talviren.radio.talviren.android.screen.history.presentation

import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine
import com.talviren.domain.expression.ExpressionUpdate
import kotlinx.coroutines.flow.FlowCollector

class ExpressionUpdatesCollector(
    private val downstream: FlowCollector<ListeningHistoryUiStateMachine.UiEvent.PlayerUpdate.Expression>,
) : FlowCollector<ExpressionUpdate> {
    /**
     * Wraps each ExpressionUpdate value in an Expression event, so downstream receives it
     * as a state machine update event.
     */
    override suspend fun emit(value: ExpressionUpdate) =
        downstream.emit(ListeningHistoryUiStateMachine.UiEvent.PlayerUpdate.Expression(value))
}
