/*
 * Makes a UI event handler usable as a flow collector, so collecting a flow of events into it
 * sends every emitted event to the handler's handle, in order.
 */
package com.talviren.radio.talviren.android.screen.concept.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine
import kotlinx.coroutines.flow.FlowCollector
import com.talviren.presentation.UiEventHandler

class FetchEventCollector(
    private val handler: UiEventHandler<ConceptUiStateMachine.Event>
) : FlowCollector<ConceptUiStateMachine.Event> {

    override suspend fun emit(value: ConceptUiStateMachine.Event) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: ConceptUiStateMachine.Event) {
        // Forwards the event to the UI event handler's handle()
        handler.handle(event)
    }

}
