/*
 * Turns favorite updates from source into ConceptDetailsLoaded events by passing each update's
 * concept id and the held concept to the handler, then emitting whatever concept it returns.
 */
package com.talviren.presentation.expressiondetails.eventhandler

import com.talviren.domain.concept.ConceptFavoriteUpdate
import com.talviren.domain.concept.ConceptModel.Concept
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.talviren.presentation.expressiondetails.statemachine.Event as ExpressionDetailsEvent

internal class ConceptUpdatesFlow(
    private val source: Flow<ConceptFavoriteUpdate>,
    private val handler: ExpressionDetailsUiFetchEventHandler,
    private val concept: Concept,
) : Flow<ExpressionDetailsEvent> {
    override suspend fun collect(collector: FlowCollector<ExpressionDetailsEvent>) {
        // Nothing is buffered: each collect starts a new collection of source, emits in source
        // order, and ends when source completes.
        source.collect { update ->
            val conceptId = update.conceptId()
            val updatedConcept = handler.getConceptIfNotMatching(conceptId, concept)
            // A null result drops the update: only non-null concepts are emitted.
            if (updatedConcept != null) {
                collector.emit(ExpressionDetailsEvent.DataLoaded.ConceptDetailsLoaded(updatedConcept))
            }
        }
    }
}
