/*
 * Turns a flow of download counts into side-effect events, so the state machine can observe them
 * alongside its other event sources.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadsCountFlow(
    private val upstream: Flow<Int>,
) : Flow<LibraryUiStateMachine.Event.SideEffectEvent> {
    /**
     * Nothing happens until collect is called, and every collection starts a new upstream
     * collection that is wrapped per item.
     */
    override suspend fun collect(collector: FlowCollector<LibraryUiStateMachine.Event.SideEffectEvent>) {
        upstream.collect(DownloadsCountFlowCollector(collector))
    }
}
