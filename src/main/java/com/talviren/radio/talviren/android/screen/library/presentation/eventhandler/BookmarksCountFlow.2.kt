package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import libraryui.LibraryUiStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts the count flow to data events; it completes and fails exactly when upstream does.
 */
class BookmarksCountFlow(
    private val upstream: Flow<Int>,
) : Flow<LibraryUiStateMachine.Event.Data> {
    override suspend fun collect(collector: FlowCollector<LibraryUiStateMachine.Event.Data>) {
        upstream.collect(BookmarksCountFlowCollector(collector))
    }
}
