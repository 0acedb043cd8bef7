/*
 * Turns a flow of favourite track counts into FavoriteTracksCount side-effect events for the
 * library state machine. Nothing runs until collect is called, and each value then passes through
 * the collector in the order upstream sends it.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.Event.SideEffectEvent.FavoriteTracksCount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each upstream favorite tracks count to a [FavoriteTracksCount] event. */
class FavoriteTracksCountEventFlow(
    private val upstream: Flow<Int>,
) : Flow<FavoriteTracksCount> {

    /**
     * Every collect starts a new upstream collection with its own collector; nothing is shared
     * between collectors.
     */
    override suspend fun collect(collector: FlowCollector<FavoriteTracksCount>) {
        // The count goes through as received: nothing here checks for zero or negative values, and
        // upstream errors reach the caller of collect.
        upstream.collect(FavoriteTracksCountEventFlowCollector(collector))
    }
}
