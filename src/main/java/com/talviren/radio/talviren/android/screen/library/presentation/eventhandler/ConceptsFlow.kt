/*
 * Exposes a flow of sorted-show results as a flow of side-effect events by routing each upstream
 * value through a ConceptsFlowCollector.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import library.SortedShows

class ConceptsFlow(
    private val upstream: Flow<Result<SortedShows>>,
) : Flow<LibraryUiStateMachine.Event.SideEffectEvent> {
    /**
     * Each call collects the upstream again, and it suspends until the upstream completes.
     */
    override suspend fun collect(
        collector: FlowCollector<LibraryUiStateMachine.Event.SideEffectEvent>,
    ) = upstream.collect(ConceptsFlowCollector(collector))
}
