package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import libraryui.LibraryUiStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts the favorite tracks count flow; exceptions from upstream or the downstream collector
 * propagate out of collect.
 */
class FavoriteTracksCountFlow(
    private val upstream: Flow<Int>,
) : Flow<LibraryUiStateMachine.Event.Data> {
    override suspend fun collect(collector: FlowCollector<LibraryUiStateMachine.Event.Data>) {
        upstream.collect(FavoriteTracksCountFlowCollector(collector))
    }
}
