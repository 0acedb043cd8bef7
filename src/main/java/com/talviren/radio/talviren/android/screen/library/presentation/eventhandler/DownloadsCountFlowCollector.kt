/*
 * Wraps each download count, including zero, in a DownloadsCount event and forwards it downstream
 * without filtering or removing repeated values.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import kotlinx.coroutines.flow.FlowCollector

class DownloadsCountFlowCollector(
    private val downstream: FlowCollector<LibraryUiStateMachine.Event.SideEffectEvent>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        downstream.emit(LibraryUiStateMachine.Event.SideEffectEvent.DownloadsCount(value))
    }
}
