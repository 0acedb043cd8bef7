/*
 * Adapts a Boolean flow into the library state machine's DisplayNewUserNeeded side-effect events
 * by wrapping each collector in DisplayNewUserNeededEventFlowCollector. Nothing runs until collect
 * is called, and every value reaches the wrapper in the collecting coroutine.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.Event.SideEffectEvent.DisplayNewUserNeeded
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each upstream flag to a [DisplayNewUserNeeded] event. */
class DisplayNewUserNeededEventFlow(
    private val upstream: Flow<Boolean>,
) : Flow<DisplayNewUserNeeded> {

    override suspend fun collect(collector: FlowCollector<DisplayNewUserNeeded>) {
        // Completion, failure and cancellation of upstream pass straight through to the caller of
        // collect.
        upstream.collect(DisplayNewUserNeededEventFlowCollector(collector))
    }
}
