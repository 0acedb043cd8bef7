package fr.talviren.alarm.model

/**
 * The alarm that rings next and when, in epoch milliseconds.
 */
data class NextAlarm(val alarm: Alarm, val timeInMillis: Long)
