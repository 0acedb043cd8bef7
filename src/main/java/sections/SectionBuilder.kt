/*
 * Counts calendar days between the listening's local date and today in the device's zone, then
 * maps that count to a section.
 */
package sections

import com.talviren.radio.talviren.android.screen.history.presentation.statemachine.ListeningHistoryUiStateMachine.Section
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import javax.inject.Inject

/**
 * Puts a listening in its section of the history by the day it was listened to (epoch
 * milliseconds): today, yesterday, the last 7 days, the last 30 days, or earlier (also when the
 * time is unknown).
 */
class SectionBuilder @Inject constructor() {

    fun sectionFor(listenedAtMillis: Long?): Section {
        listenedAtMillis ?: return Section.MORE_THAN_MONTH
        val zone = ZoneId.systemDefault()
        val day = Instant.ofEpochMilli(listenedAtMillis).atZone(zone).toLocalDate()
        // Calendar days, not 24-hour spans: 23:59 yesterday and 00:01 today are 1 day apart.
        val days = ChronoUnit.DAYS.between(day, LocalDate.now(zone))
        return when {
            // A future date gives a negative count and also lands in TODAY.
            days <= 0 -> Section.TODAY
            days == 1L -> Section.YESTERDAY
            // Example: 6 days ago is WEEK, 7 and 29 days ago are MONTH, and 30 days ago is
            // earlier.
            days < 7 -> Section.WEEK
            days < 30 -> Section.MONTH
            else -> Section.MORE_THAN_MONTH
        }
    }
}
