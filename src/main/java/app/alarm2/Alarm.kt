package app.alarm2

import nh.i_2
import nh.o_2

/**
 * Represents an alarm.
 *
 * @param id the [Alarm]'s id.
 */
data class Alarm(
    val id: String,
    val shooter: Recurrence,
    val hour: o_2,
    val enabled: Boolean,
    val ringtone: Ringtone,
    val nextOccurrence: i_2,
    val volumePercent: Int,
    val snooze: Snooze,
)
