/*
 * Builds a callback that dispatches exactly one alarm action.
 */
package alarm.screen

fun createAlarmEventAction(event: AlarmAction, eventHandler: EventHandler, accessibility: String = ""): AlarmEventAction {
    return AlarmEventAction(listOf(event), eventHandler, accessibility)
}
