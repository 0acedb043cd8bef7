/*
 * A single entry point through which template screen items report their events.
 */
package eventhandler

import uievent.UiEvent

/**
 * Receives the [UiEvent]s a template screen's items send.
 */
interface UiEventHandler {
    fun handleEvent(event: UiEvent)
}
