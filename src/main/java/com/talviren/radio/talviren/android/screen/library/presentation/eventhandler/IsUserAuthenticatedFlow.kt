/*
 * Converts each Boolean that source emits into a UserAuthenticated side-effect event for the
 * library state machine, keeping source order.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine

class IsUserAuthenticatedFlow(
    private val source: Flow<Boolean>,
) : Flow<LibraryUiStateMachine.Event> {
    /**
     * Returns only when source completes; exceptions from source or from the downstream collector
     * propagate out of this call.
     */
    override suspend fun collect(collector: FlowCollector<LibraryUiStateMachine.Event>) {
        // Each collect runs source afresh; nothing is shared between collectors.
        source.collect { value ->
            collector.emit(LibraryUiStateMachine.Event.SideEffectEvent.UserAuthenticated(value))
        }
    }
}
