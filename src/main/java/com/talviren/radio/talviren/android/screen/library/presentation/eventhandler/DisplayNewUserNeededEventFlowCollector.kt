/*
 * Wraps each Boolean from the upstream flow in a DisplayNewUserNeeded event and hands the event to
 * the downstream collector, in the order the values arrive.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.Event.SideEffectEvent.DisplayNewUserNeeded
import kotlinx.coroutines.flow.FlowCollector

/**
 * downstream is the collector passed to DisplayNewUserNeededEventFlow.collect.
 */
class DisplayNewUserNeededEventFlowCollector(
    private val downstream: FlowCollector<DisplayNewUserNeeded>,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Both true and false produce an event, and repeated values are forwarded unchanged.
        downstream.emit(DisplayNewUserNeeded(value))
    }
}
