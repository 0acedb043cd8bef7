package com.talviren.presentation.expressiondetails.eventhandler

import eg.ExpressionDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.talviren.presentation.expressiondetails.statemachine.Event as ExpressionDetailsEvent

/**
 * Maps each ExpressionDetails one-to-one to an ExpressionUpdated event, in source order, finishing
 * when the source does.
 */
class ExpressionUpdatesFlow(
    private val source: Flow<ExpressionDetails>,
) : Flow<ExpressionDetailsEvent> {
    override suspend fun collect(collector: FlowCollector<ExpressionDetailsEvent>) {
        source.collect { expression ->
            collector.emit(ExpressionDetailsEvent.ExpressionUpdated(expression))
        }
    }
}
