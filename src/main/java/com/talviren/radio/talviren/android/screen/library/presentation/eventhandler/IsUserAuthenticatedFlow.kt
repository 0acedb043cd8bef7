package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import statemachine.LibraryUiStateMachine

class IsUserAuthenticatedFlow(
    private val source: Flow<Boolean>,
) : Flow<LibraryUiStateMachine.Event2> {
    override suspend fun collect(collector: FlowCollector<LibraryUiStateMachine.Event2>) {
        // Each collect runs source afresh through a new IsUserAuthenticatedCollector; nothing is
        // shared between collectors.
        source.collect(IsUserAuthenticatedCollector(collector))
    }
}
