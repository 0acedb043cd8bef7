package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import libraryui.LibraryUiStateMachine
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each Boolean in a DisplayStep2Needed event; false is forwarded too, not dropped.
 */
class Step2NeededFlowCollector(
    private val downstream: FlowCollector<LibraryUiStateMachine.Event.Data>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        downstream.emit(LibraryUiStateMachine.Event.Data.DisplayStep2Needed(value))
    }
}
