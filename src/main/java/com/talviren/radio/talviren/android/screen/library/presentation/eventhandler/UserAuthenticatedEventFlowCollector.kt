/*
 * Adapts a Boolean flow to the library's event stream: each collected authentication flag becomes
 * a UserAuthenticated event, which LibraryUiStateMachine.reduce writes into
 * State.Data.isUserAuthenticated.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.Event.SideEffectEvent.UserAuthenticated
import kotlinx.coroutines.flow.FlowCollector

/** Maps each upstream authentication flag to a [UserAuthenticated] event. */
class UserAuthenticatedEventFlowCollector(
    private val downstream: FlowCollector<UserAuthenticated>,
) : FlowCollector<Boolean> {

    /**
     * Forwards every flag, repeats included, and suspends until downstream has handled the event.
     */
    override suspend fun emit(value: Boolean) {
        downstream.emit(UserAuthenticated(value))
    }
}
