/*
 * Caller-supplied notification title and snooze period, read when the alarm singletons are built.
 */
package app.alarm5

import kotlin.time.Duration

data class AlarmConfiguration(
    val notificationTitle: String,
    val snoozePeriod: Duration,
)
