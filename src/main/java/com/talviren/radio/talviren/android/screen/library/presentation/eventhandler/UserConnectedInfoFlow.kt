/*
 * Turns the card display statuses emitted by source into DisplayStatusItem side-effect events for
 * the library state machine, one event per status, in source order.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.domain.library.usecase.GetLibraryCardDisplayStatusUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine

class UserConnectedInfoFlow(
    private val source: Flow<GetLibraryCardDisplayStatusUseCase.CardDisplayStatus>,
) : Flow<LibraryUiStateMachine.Event> {
    override suspend fun collect(collector: FlowCollector<LibraryUiStateMachine.Event>) {
        // Wraps each display status in an event for the state machine
        source.collect { cardDisplayStatus ->
            val result = LibraryUiStateMachine.Event.SideEffectEvent.DisplayStatusItem(cardDisplayStatus)
            // emit suspends until the downstream collector has handled the event, so source does
            // not move on to its next status until then.
            collector.emit(result)
        }
    }
}
