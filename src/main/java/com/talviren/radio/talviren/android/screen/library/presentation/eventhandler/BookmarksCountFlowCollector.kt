package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import libraryui.LibraryUiStateMachine
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each upstream count in one BookmarksCount event, passing the value unchanged.
 */
class BookmarksCountFlowCollector(
    private val downstream: FlowCollector<LibraryUiStateMachine.Event.Data>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        downstream.emit(LibraryUiStateMachine.Event.Data.BookmarksCount(value))
    }
}
