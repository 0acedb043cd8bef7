/*
 * Wraps alarm actions as a UI callback that hands each one to the handler, in list order, when
 * invoked.
 */
package alarm.screen

import app.alarm.ui.ActionCallback

data class AlarmEventAction(
    private val events: List<AlarmAction>,
    private val eventHandler: EventHandler,
    private val accessibility: String = ""
) :
    ActionCallback {
    override fun invoke() {
        events.forEach { eventHandler.handle(it) }
    }
}
