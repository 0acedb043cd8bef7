/*
 * A functional interface, so a lambda that takes an AlarmAction can stand in for it.
 */
package alarm.screen

/**
 * Receives the alarm screen's actions (the view model reduces them into the next state).
 */
fun interface EventHandler {
    fun handle(action: AlarmAction)
}
