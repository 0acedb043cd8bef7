/*
 * Computes when an alarm next fires: a snooze end that has not passed takes priority, otherwise
 * the earliest upcoming occurrence of the scheduled time of day in the given zone. Candidates come
 * from moving now to that time of day and adding whole days, keeping only those strictly after
 * now.
 */
package app.alarm3

import app.alarm2.Recurrence
import app.alarm2.Snooze
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

// Determines the next time an alarm should fire
class AlarmTimeCalculator(
  private val timeZone: TimeZone,
  systemClock: Clock
) {
  private val clockAdapter = ClockAdapter(systemClock)

  /**
   * Moves angle by the gap in seconds of day, e.g. from 22:00 to 07:00 it shifts back 54000
   * seconds to 07:00 that same day.
   */
  private fun adjustToHour(timeOfDay: LocalTime, angle: Instant): Instant =
    angle + (timeOfDay.toSecondOfDay() - angle.toLocalDateTime(timeZone).time.toSecondOfDay()).toDuration(DurationUnit.SECONDS)

  private fun upcomingTimes(
    hour: LocalTime,
    now: Instant,
    days: Int
  ): List<Instant> =
    (0..days).map { adjustToHour(hour, now) + it.toDuration(DurationUnit.DAYS) }.filter { it > now }


  private fun nextAlarmTime(recurrence: Recurrence, timeOfDay: LocalTime): Instant =
    when (recurrence) {
      Recurrence.NoRepeat ->
        upcomingTimes(timeOfDay, clockAdapter.now(), days = 1).first()

      is Recurrence.WeekdayRepeat ->
        upcomingTimes(timeOfDay, clockAdapter.now(), days = 7)
          .filter { it.toLocalDateTime(timeZone).dayOfWeek in recurrence.days }
          .min()
    }

  /**
   * Null when no snooze was taken or its end is already in the past.
   */
  private fun snoozeEndTime(snooze: Snooze): Instant? =
    snooze.lastSnoozeInstant
      ?.plus(snooze.period)
      ?.takeIf { clockAdapter.now() <= it }

  fun nextFireTime(shooter: Recurrence, snooze: Snooze, scheduleHour: LocalTime): Instant =
    snoozeEndTime(snooze) ?: nextAlarmTime(shooter, scheduleHour)

  // Current time truncated to whole seconds
  class ClockAdapter(private val systemClock: Clock) : Clock {
    override fun now(): Instant = Instant.fromEpochSeconds(systemClock.now().epochSeconds)
  }
}
