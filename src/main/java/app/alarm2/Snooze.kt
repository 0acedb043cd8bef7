package app.alarm2

import nh.i_2
import Yg.b_2

/**
 * Represents the snooze status of an alarm.
 *
 * @param period the snooze period.
 * @param lastSnoozeInstant the last time when the snooze was applied.
 * @param count the number of snoozes.
 */
data class Snooze(
    val period: b_2,
    val lastSnoozeInstant: i_2?,
    val count: Int,
)
