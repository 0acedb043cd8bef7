/*
 * Relays one kind of side-effect event as a user event: only a DisplayStep2Needed carrying true
 * becomes an OptionalModalEvent for the wrapped UiEventHandler.
 */
package com.talviren.radio.talviren.android.screen.library.presentation.eventhandler

import com.talviren.presentation.UiEventHandler
import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine.Event

/**
 * Reacts to the library's data updates: when step 2 becomes needed, asks the screen to show the
 * optional modal (the view model's special effects build it on that event).
 */
class LibraryUiUpdateEventHandler(
    private val eventHandler: UiEventHandler<Event>,
) {
    fun accept(event: Event.SideEffectEvent) {
        // False flags and every other side-effect event are ignored, and each true flag is relayed
        // again, repeats included.
        if (event is Event.SideEffectEvent.DisplayStep2Needed && event.isNeeded) {
            eventHandler.handle(Event.UserEvent.OptionalModalEvent)
        }
    }
}
