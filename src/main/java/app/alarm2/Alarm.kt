package app.alarm2

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalTime

/**
 * Represents an alarm.
 *
 * @param id the [Alarm]'s id.
 */
data class Alarm(
    val id: String,
    val shooter: Recurrence,
    val hour: LocalTime,
    val enabled: Boolean,
    val ringtone: Ringtone,
    val nextOccurrence: Instant,
    val volumePercent: Int,
    val snooze: Snooze,
)
