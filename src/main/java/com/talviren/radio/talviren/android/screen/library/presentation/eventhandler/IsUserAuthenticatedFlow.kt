package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import statemachine.LibraryUiStateMachine

/**
 * Turns each Boolean from downstream into one UserAuthenticated event, in the same order; repeated
 * values are passed through, not filtered.
 */
class IsUserAuthenticatedFlow(
    private val source: Flow<Boolean>,
) : Flow<LibraryUiStateMachine.Event2> {
    override suspend fun collect(collector: FlowCollector<LibraryUiStateMachine.Event2>) {
        // Each collect runs source afresh; nothing is shared between collectors.
        source.collect { value ->
            collector.emit(LibraryUiStateMachine.Event2.SideEffectEvent.UserAuthenticated(value))
        }
    }
}
