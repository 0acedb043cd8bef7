/*
 * Wraps each favourite-track count from an upstream Int flow in a FavoriteTracksCount event and
 * passes it to the downstream collector, suspending until that collector returns.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.Event.SideEffectEvent.FavoriteTracksCount
import kotlinx.coroutines.flow.FlowCollector

class FavoriteTracksCountEventFlowCollector(
    private val downstream: FlowCollector<FavoriteTracksCount>,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        downstream.emit(FavoriteTracksCount(value))
    }
}
