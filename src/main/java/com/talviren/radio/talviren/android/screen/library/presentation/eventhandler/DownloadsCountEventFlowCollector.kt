/*
 * Wraps each download count from upstream in a DownloadsCount event for the collector given to
 * DownloadsCountEventFlow.collect, keeping the order and adding no state.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.Event.SideEffectEvent.DownloadsCount
import kotlinx.coroutines.flow.FlowCollector

/**
 * downstream belongs to a single collection of DownloadsCountEventFlow.
 */
class DownloadsCountEventFlowCollector(
    private val downstream: FlowCollector<DownloadsCount>,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // Every count, including zero and repeats, becomes an event; none is filtered or merged.
        // Suspends until downstream handles the event, so upstream waits before sending its next
        // count.
        downstream.emit(DownloadsCount(value))
    }
}
