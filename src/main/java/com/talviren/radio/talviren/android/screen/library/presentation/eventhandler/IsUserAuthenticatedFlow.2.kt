package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import statemachine.LibraryUiStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each Boolean from downstream into one UserAuthenticated event, in the same order; repeated
 * values are passed through, not filtered.
 */
class IsUserAuthenticatedFlow(
    private val downstream: Flow<Boolean>
) : Flow<LibraryUiStateMachine.Event.SideEffectEvent.UserAuthenticated> {

    override suspend fun collect(
        collector: FlowCollector<LibraryUiStateMachine.Event.SideEffectEvent.UserAuthenticated>
    ) {
        downstream.collect { value ->
            collector.emit(LibraryUiStateMachine.Event.SideEffectEvent.UserAuthenticated(value))
        }
    }

}
