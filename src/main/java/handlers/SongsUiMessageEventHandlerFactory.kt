/*
 * Builds a SongsUiMessageEventHandler around the sheet's event handler; that handler accepts each
 * message event and does nothing with it.
 */
package handlers

import com.talviren.presentation.UiEventHandler
import javax.inject.Inject
import statemachine.SongsUiStateMachine.Event
import statemachine.SongsUiStateMachine.Event.SongsUiMessageEvent

/** Builds the songs sheet's message-event handler. */
class SongsUiMessageEventHandlerFactory @Inject constructor() {
    /**
     * Takes no injected dependencies and returns a new handler on every call.
     */
    fun create(eventHandler: UiEventHandler<Event>) = SongsUiMessageEventHandler(eventHandler)
}

/**
 * The sheet's messages reach the screen through the view model's messages flow, so a message
 * event asks for no further work here.
 */
class SongsUiMessageEventHandler(
    @Suppress("unused") private val eventHandler: UiEventHandler<Event>,
) {
    /**
     * Every message event subtype gets the same treatment.
     */
    fun handleMessageEvent(event: SongsUiMessageEvent) = Unit
}
