/*
 * Adapts a Boolean flow into DisplayStep2Needed side-effect events for the library state machine
 * by wrapping each collector. The flow is cold: it does no work until collected, and then forwards
 * every upstream value, true or false, one event per value.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.Event.SideEffectEvent.DisplayStep2Needed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each upstream flag to a [DisplayStep2Needed] event. */
class DisplayStep2NeededEventFlow(
    private val upstream: Flow<Boolean>,
) : Flow<DisplayStep2Needed> {

    override suspend fun collect(collector: FlowCollector<DisplayStep2Needed>) {
        // Runs in the caller's coroutine and adds no buffer, so each flag is delivered before
        // upstream resumes.
        upstream.collect(DisplayStep2NeededEventFlowCollector(collector))
    }
}
