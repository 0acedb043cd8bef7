/*
 * Turns a flow of ExpressionUpdate values into a flow of Expression events by collecting upstream
 * through ExpressionUpdatesCollector, which wraps each value.
 */
package com.talviren.radio.talviren.android.screen.history.presentation

import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine
import com.talviren.domain.expression.ExpressionUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpressionUpdatesFlow(
    private val upstream: Flow<ExpressionUpdate>,
) : Flow<ListeningHistoryUiStateMachine.UiEvent.PlayerUpdate.Expression> {
    /**
     * Each call starts its own upstream collection.
     */
    override suspend fun collect(
        collector: FlowCollector<ListeningHistoryUiStateMachine.UiEvent.PlayerUpdate.Expression>,
    ) = upstream.collect(
        ExpressionUpdatesCollector(collector),
    )
}
