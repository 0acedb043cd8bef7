/*
 * Holds a set of weekdays, ignoring duplicates, and reports it as NoRepeat when empty or as a
 * WeekdayRepeat with days in Monday-to-Sunday order.
 */
package alarm

import app.alarm2.Recurrence
import java.time.DayOfWeek

class DaySelection {
    private var days: Set<DayOfWeek> = emptySet()

    fun addDay(day: DayOfWeek): DaySelection = apply { days = days.plus(day) }

    fun removeDay(day: DayOfWeek): DaySelection = apply { days = days.minus(day) }

    fun toRepeat(): Recurrence = when {
        days.isEmpty() -> Recurrence.NoRepeat
        else -> Recurrence.WeekdayRepeat(days.sorted().toSet())
    }

    fun getDays(): Set<DayOfWeek> = days
}
