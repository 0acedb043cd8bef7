/*
 * Contract through which a layout screen passes each of its events to one handler method.
 */
package app.layout3

import com.talviren.presentation.viewmodels.layout.state.LayoutEvent

/**
 * Receives the events of a layout screen (restarts, tab selection...).
 */
interface LayoutEventHandler {
    fun handleEvent(event: LayoutEvent)
}
