/*
 * Exposes a Boolean flow as side-effect events by passing each upstream value through a
 * Step2NeededFlowCollector when collected.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Step2NeededFlow(
    private val upstream: Flow<Boolean>,
) : Flow<LibraryUiStateMachine.Event.SideEffectEvent> {
    /**
     * Collection suspends for as long as the upstream emits, and each collect call starts a
     * separate upstream collection.
     */
    override suspend fun collect(
        collector: FlowCollector<LibraryUiStateMachine.Event.SideEffectEvent>,
    ) = upstream.collect(Step2NeededFlowCollector(collector))
}
