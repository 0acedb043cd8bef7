/*
 * Every event names the alarm it acts on, so one handler can route all four by alarmId.
 */
package app.alarm.ui

/**
 * What the snooze screen can do with the ringing alarm: Display shows the three choices, Continue
 * keeps the radio playing, Snooze rings again after the snooze period, Stop ends the alarm.
 */
sealed interface AlarmEvent {
    val alarmId: String

    data class Display(override val alarmId: String) : AlarmEvent

    data class Continue(override val alarmId: String) : AlarmEvent

    data class Snooze(override val alarmId: String) : AlarmEvent

    data class Stop(override val alarmId: String) : AlarmEvent
}
