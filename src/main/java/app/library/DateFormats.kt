/*
 * Formats and compares calendar dates in French for display. Two lazily built kotlinx-datetime
 * formats are exposed through getters, and the day checks compare a date with Today, which reads
 * the system clock in the device's default time zone on every access.
 */
package app.library

import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.DayOfWeekNames
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.char
import kotlinx.datetime.todayIn

object DateFormats {
    /**
     * Each format is built on the first read of its getter and then reused.
     */
    private val fullDateFormat = lazy { createFullDateFormat() }
    private val monthFormat = lazy { createMonthFormat() }

    /**
     * kotlinx-datetime takes weekday names in ISO order, Monday first, so this list must keep that
     * order.
     */
    private val dayNames = DayOfWeekNames(
        "Lundi",
        "Mardi",
        "Mercredi",
        "Jeudi",
        "Vendredi",
        "Samedi",
        "Dimanche"
    )

    private val monthNames = MonthNames(
        "janvier",
        "février",
        "mars",
        "avril",
        "mai",
        "juin",
        "juillet",
        "août",
        "septembre",
        "octobre",
        "novembre",
        "décembre"
    )

    private fun createFullDateFormat(): DateTimeFormat<LocalDate> =
        LocalDate.Format { buildFullDateFormat() }

    /**
     * Renders weekday, unpadded day, lowercase month name and full year, separated by single
     * spaces; day 5 prints as "5", not "05".
     */
    private fun DateTimeFormatBuilder.WithDate.buildFullDateFormat() {
        dayOfWeek(dayNames)
        char(' ')
        dayOfMonth(Padding.NONE)
        char(' ')
        monthName(monthNames)
        char(' ')
        year()
    }

    private fun createMonthFormat(): DateTimeFormat<LocalDate> =
        LocalDate.Format { buildMonthFormat() }

    /**
     * Only day and month, with no weekday or year, for dates whose year is implied.
     */
    private fun DateTimeFormatBuilder.WithDate.buildMonthFormat() {
        dayOfMonth(Padding.NONE)
        char(' ')
        monthName(monthNames)
    }

    val CurrentFormat: DateTimeFormat<LocalDate>
        get() = fullDateFormat.value

    val MonthFormat: DateTimeFormat<LocalDate>
        get() = monthFormat.value

    fun isNotToday(date: LocalDate) =
        isToday(date).not()

    fun isToday(date: LocalDate) =
        date == Today

    /**
     * Today is re-read here, so near midnight two checks in a row can compare against different
     * days.
     */
    fun isTomorrow(date: LocalDate) =
        date == Today.plusDuration(1.days)

    fun isYesterday(date: LocalDate) =
        date == Today.minusDuration(1.days)

    /**
     * Recomputed on each access and never cached.
     */
    val Today: LocalDate
        get() = Clock.System.todayIn(TimeZone.currentSystemDefault())
}
