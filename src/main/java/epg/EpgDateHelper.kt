/*
 * Decides which guide dates can be reached and how a date is named. dateRange gives an inclusive
 * window around DateFormats.Today. buildDateAction checks a target against it and returns either a
 * fetch action for that date or Action.None, paired with the range result. formatDateLabel chooses
 * a relative label or a formatted date from the given DateLabels.
 */
package epg

import kotlinx.datetime.LocalDate as CalendarDate
import app.builder.DslFactory as ModelsFactory
import app.library.DateFormats
import app.library.minusDuration
import app.library.plusDuration
import fr.talviren.domain.models.Action
import kotlin.time.Duration.Companion.days

class EpgDateHelper(private val modelsFactory: ModelsFactory) {

    private fun isInRange(date: CalendarDate): Boolean {
        return date in dateRange()
    }

    fun buildDateAction(targetDate: CalendarDate, accessibilityLabel: String): Pair<Action, Boolean> {
        val actionBuilder = modelsFactory.action { setOrigin(accessibilityLabel) }
        // If the target is out of range, the result is (Action.None, false), so callers read the
        // enabled state from the second value. The range is rebuilt for each check.
        return (if (isInRange(targetDate)) actionBuilder.fetchEpgDate(targetDate) else Action.None) to isInRange(targetDate)
    }

    fun formatDateLabel(date: CalendarDate, epgPrettyDateProvider: DateLabels): String {
        val dateFormats = DateFormats
        // A date two days ahead matches none of the three checks, so with ForAccessibility it
        // becomes "du " plus the formatted date.
        return if (dateFormats.isYesterday(date)) {
            epgPrettyDateProvider.yesterdayLabel
        } else if (dateFormats.isToday(date)) {
            epgPrettyDateProvider.todayLabel
        } else if (dateFormats.isTomorrow(date)) {
            epgPrettyDateProvider.tomorrowLabel
        } else {
            epgPrettyDateProvider.formatDate(date)
        }
    }

    // Reachable guide dates: 1826 days back, 15 days ahead of today.
    fun dateRange(): ClosedRange<CalendarDate> {
        // Both ends are inclusive. Today plus 15 days is reachable, and today plus 16 days is not.
        val today = DateFormats.Today
        return today.minusDuration(1826.days)..DateFormats.Today.plusDuration(15.days)
    }
}
