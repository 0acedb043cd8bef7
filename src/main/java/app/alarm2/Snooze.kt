package app.alarm2

import kotlinx.datetime.Instant
import kotlin.time.Duration

/**
 * Represents the snooze status of an alarm.
 *
 * @param period the snooze period.
 * @param lastSnoozeInstant the last time when the snooze was applied.
 * @param count the number of snoozes.
 */
data class Snooze(
    val period: Duration,
    val lastSnoozeInstant: Instant?,
    val count: Int,
)
