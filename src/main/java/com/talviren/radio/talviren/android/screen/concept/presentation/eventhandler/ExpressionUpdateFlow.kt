/*
 * Turns a stream of ExpressionDetails into ConceptUiStateMachine events by collecting it through
 * an ExpressionUpdateMapCollector wrapped around the downstream collector.
 */
package com.talviren.radio.talviren.android.screen.concept.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine
import eg.ExpressionDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpressionUpdateFlow(
    private val delegate: Flow<ExpressionDetails>
) : Flow<ConceptUiStateMachine.Event> {
    override suspend fun collect(collector: FlowCollector<ConceptUiStateMachine.Event>) {
        // Each collect call collects the delegate again.
        delegate.collect(ExpressionUpdateMapCollector(collector))
    }
}
