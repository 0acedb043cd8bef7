/*
 * Turns a flow of favorite-track counts into side-effect events, so the state machine receives
 * count changes as events.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoriteTracksCountFlow(
    private val upstream: Flow<Int>,
) : Flow<LibraryUiStateMachine.Event.SideEffectEvent> {
    /**
     * Each collection subscribes to the upstream anew and suspends until the upstream completes or
     * the caller is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<LibraryUiStateMachine.Event.SideEffectEvent>) {
        upstream.collect(FavoriteTracksCountFlowCollector(collector))
    }
}
