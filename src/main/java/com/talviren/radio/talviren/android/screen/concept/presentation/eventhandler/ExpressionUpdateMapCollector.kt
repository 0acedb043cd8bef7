/*
 * Lets an event collector receive expression details by wrapping each value in an UpdateExpression
 * event before passing it downstream.
 */
package com.talviren.radio.talviren.android.screen.concept.presentation.eventhandler

import eg.ExpressionDetails
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine
import kotlinx.coroutines.flow.FlowCollector

class ExpressionUpdateMapCollector(
    private val downstream: FlowCollector<ConceptUiStateMachine.Event>
) : FlowCollector<ExpressionDetails> {

    override suspend fun emit(value: ExpressionDetails) {
        downstream.emit(ConceptUiStateMachine.Event.ConceptEvent.UpdateExpression(value))
    }

}
