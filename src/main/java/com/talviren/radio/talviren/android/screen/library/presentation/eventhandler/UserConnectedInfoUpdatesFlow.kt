/*
 * Turns each card display status from the source flow into a DisplayStatusItem side-effect event
 * for the library state machine, subscribing to the source anew on every collect call.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import com.talviren.domain.library.usecase.GetLibraryCardDisplayStatusUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserConnectedInfoUpdatesFlow(
    private val downstream: Flow<GetLibraryCardDisplayStatusUseCase.CardDisplayStatus>
) : Flow<LibraryUiStateMachine.Event.SideEffectEvent.DisplayStatusItem> {

    override suspend fun collect(
        collector: FlowCollector<LibraryUiStateMachine.Event.SideEffectEvent.DisplayStatusItem>
    ) {
        // Each upstream value is emitted once, in order; collection ends when the source completes
        // or fails.
        downstream.collect { value ->
            collector.emit(LibraryUiStateMachine.Event.SideEffectEvent.DisplayStatusItem(value))
        }
    }
}
