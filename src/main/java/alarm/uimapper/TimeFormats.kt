/*
 * Display helpers for the alarm screens: a 24-hour clock string, short and long weekday names, and
 * duration rounding. The JvmName annotation makes them callable from Java as static methods of
 * TimeFormats.
 */
@file:JvmName("TimeFormats")

package alarm.uimapper

import java.time.DayOfWeek
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.LocalTime

/**
 * Pads both fields to two digits and drops the seconds, so 7:05 gives "07:05".
 */
fun formatClock(timeOfDay: LocalTime): String =
    timeOfDay.hour.toString().padStart(2, '0') + ":" + timeOfDay.minute.toString().padStart(2, '0')

fun shortDayName(dayOfWeek: DayOfWeek): String =
    when (dayOfWeek) {
        DayOfWeek.MONDAY -> "lun."
        DayOfWeek.TUESDAY -> "mar."
        DayOfWeek.WEDNESDAY -> "mer."
        DayOfWeek.THURSDAY -> "jeud."
        DayOfWeek.FRIDAY -> "ven."
        DayOfWeek.SATURDAY -> "sam."
        DayOfWeek.SUNDAY -> "dim."
    }

/**
 * This is an extension, unlike shortDayName, so it is called on the day itself.
 */
fun DayOfWeek.longDayName(): String =
    when (this) {
        DayOfWeek.MONDAY -> "lundi"
        DayOfWeek.TUESDAY -> "mardi"
        DayOfWeek.WEDNESDAY -> "mercredi"
        DayOfWeek.THURSDAY -> "jeudi"
        DayOfWeek.FRIDAY -> "vendredi"
        DayOfWeek.SATURDAY -> "samedi"
        DayOfWeek.SUNDAY -> "dimanche"
    }

// Above one minute, truncate to whole minutes; otherwise to whole seconds
fun roundDuration(duration: Duration): Duration =
    if (duration > 1.minutes) {
        duration.inWholeMinutes.minutes
    } else {
        duration.inWholeSeconds.seconds
    }
