/*
 * Wraps each Boolean in a DisplayStep2Needed event and forwards it downstream, so both true and
 * false reach the state machine.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import kotlinx.coroutines.flow.FlowCollector

class Step2NeededFlowCollector(
    private val downstream: FlowCollector<LibraryUiStateMachine.Event.SideEffectEvent>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        downstream.emit(LibraryUiStateMachine.Event.SideEffectEvent.DisplayStep2Needed(value))
    }
}
