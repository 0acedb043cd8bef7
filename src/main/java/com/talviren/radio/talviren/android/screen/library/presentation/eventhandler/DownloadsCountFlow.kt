package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import libraryui.LibraryUiStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts the downloads count flow to data events; each collect starts a new upstream collection.
 */
class DownloadsCountFlow(
    private val upstream: Flow<Int>,
) : Flow<LibraryUiStateMachine.Event.Data> {
    override suspend fun collect(collector: FlowCollector<LibraryUiStateMachine.Event.Data>) {
        upstream.collect(DownloadsCountFlowCollector(collector))
    }
}
