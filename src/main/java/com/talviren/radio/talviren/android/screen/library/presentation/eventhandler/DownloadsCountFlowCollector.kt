package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import libraryui.LibraryUiStateMachine
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one DownloadsCount event per upstream count, with the value unchanged and zero included.
 */
class DownloadsCountFlowCollector(
    private val downstream: FlowCollector<LibraryUiStateMachine.Event.Data>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        downstream.emit(LibraryUiStateMachine.Event.Data.DownloadsCount(value))
    }
}
