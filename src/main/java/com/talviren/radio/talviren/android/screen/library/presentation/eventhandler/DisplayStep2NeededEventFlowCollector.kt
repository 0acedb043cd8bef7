/*
 * Wraps each upstream flag in a DisplayStep2Needed event and passes it on at once, keeping the
 * order. Values are neither filtered nor merged, so repeats become repeated events.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.Event.SideEffectEvent.DisplayStep2Needed
import kotlinx.coroutines.flow.FlowCollector

/**
 * downstream is the collector passed to DisplayStep2NeededEventFlow.collect.
 */
class DisplayStep2NeededEventFlowCollector(
    private val downstream: FlowCollector<DisplayStep2Needed>,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // An exception thrown downstream propagates out of this emit and ends the upstream
        // collection.
        downstream.emit(DisplayStep2Needed(value))
    }
}
