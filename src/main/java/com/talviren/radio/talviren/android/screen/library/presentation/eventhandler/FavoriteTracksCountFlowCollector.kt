/*
 * Wraps every favorite-track count in a FavoriteTracksCount event and forwards it downstream,
 * keeping the upstream's order and passing repeated values through.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import kotlinx.coroutines.flow.FlowCollector

class FavoriteTracksCountFlowCollector(
    private val downstream: FlowCollector<LibraryUiStateMachine.Event.SideEffectEvent>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        downstream.emit(LibraryUiStateMachine.Event.SideEffectEvent.FavoriteTracksCount(value))
    }
}
