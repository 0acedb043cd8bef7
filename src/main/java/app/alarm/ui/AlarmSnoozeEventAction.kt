/*
 * Turns a fixed event into an `ActionCallback`: each `invoke` passes that same event to
 * `eventHandler.accept`.
 */
package app.alarm.ui

data class AlarmSnoozeEventAction(
    val event: AlarmEvent,
    val eventHandler: SelectionCallback,
    val accessibility: String = "",
) : ActionCallback {

    override fun invoke() {
        eventHandler.accept(event)
    }
}
