/*
 * Turns favorite updates into state-machine events. Each collect call collects the source and asks
 * the handler to check the update's concept id against the held concept. It emits an UpdateConcept
 * event only when the handler returns a result.
 */
package com.talviren.radio.talviren.android.screen.concept.presentation.eventhandler

import com.talviren.domain.concept.ConceptFavoriteUpdate
import com.talviren.domain.concept.ConceptModel
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConceptUpdatesMapper(
    private val source: Flow<ConceptFavoriteUpdate>,
    private val handler: ConceptUiFetchEventHandler,
    private val concept: ConceptModel.Concept
) : Flow<ConceptUiStateMachine.Event> {

    /**
     * Because the source is collected again on every collect call, each collector triggers its own
     * handler lookups, run one update at a time.
     */
    override suspend fun collect(collector: FlowCollector<ConceptUiStateMachine.Event>) {
        source.collect { item ->
            val fetchResult = handler.getConceptIfNotMatching(
                item.conceptId(),
                concept
            )

            // Only emits if the result is non-null
            if (fetchResult != null) {
                val stateMachineEvent = ConceptUiStateMachine.Event.ConceptEvent.UpdateConcept(fetchResult)
                collector.emit(stateMachineEvent)
            }
        }
    }

}
