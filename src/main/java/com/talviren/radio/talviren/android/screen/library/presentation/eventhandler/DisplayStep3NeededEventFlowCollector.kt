/*
 * Wraps every flag from upstream in a DisplayStep3Needed event for the collector given to
 * DisplayStep3NeededEventFlow.collect, keeping no state between values.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.Event.SideEffectEvent.DisplayStep3Needed
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds only the downstream collector, so each collection gets its own instance.
 */
class DisplayStep3NeededEventFlowCollector(
    private val downstream: FlowCollector<DisplayStep3Needed>,
) : FlowCollector<Boolean> {

    /**
     * Called once per upstream flag; emits exactly one event for it, true or false alike.
     */
    override suspend fun emit(value: Boolean) {
        downstream.emit(DisplayStep3Needed(value))
    }
}
