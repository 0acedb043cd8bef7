/*
 * Wraps each sorted-show Result in a ConceptsResult event and passes it to the downstream
 * collector.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import kotlinx.coroutines.flow.FlowCollector
import library.SortedShows

class ConceptsFlowCollector(
    private val downstream: FlowCollector<LibraryUiStateMachine.Event.SideEffectEvent>,
) : FlowCollector<Result<SortedShows>> {
    override suspend fun emit(value: Result<SortedShows>) {
        // A failed Result is forwarded as an event rather than thrown, so the state machine sees
        // errors as ordinary events.
        downstream.emit(LibraryUiStateMachine.Event.SideEffectEvent.ConceptsResult(value))
    }
}
