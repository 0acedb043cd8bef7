/*
 * Turns a flow of download counts into DownloadsCount side-effect events for the library state
 * machine. Each collection wraps its collector in DownloadsCountEventFlowCollector, and every
 * count passes through in order, in the collecting coroutine.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.Event.SideEffectEvent.DownloadsCount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each upstream downloads count to a [DownloadsCount] event. */
class DownloadsCountEventFlow(
    private val upstream: Flow<Int>,
) : Flow<DownloadsCount> {

    override suspend fun collect(collector: FlowCollector<DownloadsCount>) {
        // Each call re-collects upstream and returns only when it completes; upstream errors reach
        // the caller.
        upstream.collect(DownloadsCountEventFlowCollector(collector))
    }
}
