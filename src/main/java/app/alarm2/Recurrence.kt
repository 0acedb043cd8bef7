/*
 * WeekdayRepeat holds a set, so each day appears at most once; nothing here rules out an empty
 * set.
 */
package app.alarm2

import java.time.DayOfWeek

/**
 * How an alarm repeats: not at all, or on the given days of the week.
 */
sealed interface Recurrence {
    data object NoRepeat : Recurrence

    data class WeekdayRepeat(val days: Set<DayOfWeek>) : Recurrence
}
