/*
 * Adapts a Boolean flow into DisplayStep3Needed side-effect events for the library state machine.
 * Each collection wraps its collector in DisplayStep3NeededEventFlowCollector, which forwards the
 * values one by one in the collecting coroutine.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.Event.SideEffectEvent.DisplayStep3Needed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each upstream flag to a [DisplayStep3Needed] event. */
class DisplayStep3NeededEventFlow(
    private val upstream: Flow<Boolean>,
) : Flow<DisplayStep3Needed> {

    override suspend fun collect(collector: FlowCollector<DisplayStep3Needed>) {
        // Each collect subscribes to upstream again, so a cold upstream repeats its work per
        // collector.
        upstream.collect(DisplayStep3NeededEventFlowCollector(collector))
    }
}
