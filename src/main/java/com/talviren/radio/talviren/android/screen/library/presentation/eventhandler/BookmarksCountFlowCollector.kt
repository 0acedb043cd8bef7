/*
 * Adapts a flow of Int counts into state-machine side effects. Each value is wrapped in a
 * BookmarksCount event and forwarded to the downstream collector, in arrival order.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import kotlinx.coroutines.flow.FlowCollector

class BookmarksCountFlowCollector(
    private val downstream: FlowCollector<LibraryUiStateMachine.Event.SideEffectEvent>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        downstream.emit(LibraryUiStateMachine.Event.SideEffectEvent.BookmarksCount(value))
    }
}
