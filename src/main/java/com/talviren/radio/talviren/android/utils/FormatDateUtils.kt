/*
 * Turns numeric days, times and timestamps into display strings: weekday lists joined by dashes
 * with French names, zero-padded HH:mm times, and capitalized dates in the default locale, with
 * today and yesterday replaced by string resources. Date formatting yields null for a zero
 * timestamp, and formatDiffusionDate passes that null through.
 */
package com.talviren.radio.talviren.android.utils

import android.content.Context
import com.talviren.radio.talviren.android.utils.isToday
import com.talviren.radio.talviren.android.utils.isYesterday
import com.talviren.domain.utils.extension.orZero
import com.talviren.radio.talviren.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object FormatDateUtils {
    fun formatDaysList(daysList: List<Int>): String? {
        val myDay = Calendar.getInstance()
        // One Calendar is reused, with DAY_OF_WEEK set for each entry; for example [2, 4] gives
        // "lundi-mercredi", and an empty list gives null.
        return daysList.takeIf { it.isNotEmpty() }?.joinToString(separator = "-") {
            myDay.set(Calendar.DAY_OF_WEEK, it)
            weekdayName(myDay)
        }
    }

    fun formatTime(hour: Int, minute: Int): String {
        // Padding only adds digits, so formatTime(7, 5) gives "07:05" while 123 stays "123".
        val hours = hour.toString().padStart(2, '0')
        val minutes = minute.toString().padStart(2, '0')
        return "$hours:$minutes"
    }

    fun formatDate(
        timestamp: Long,
        format: String = "EEEE dd MMMM yyyy"
    ): String? {
        // Zero counts as no date and returns null instead of formatting the epoch.
        return if (timestamp != 0.toLong()) {
            val dateFormat = SimpleDateFormat(
                /* pattern = */
                format,
                /* locale = */
                Locale.getDefault()
            )
            synchronized(dateFormat) {
                dateFormat.format(timestamp.orZero())
                    .capitalize(Locale.getDefault())
            }
        } else null
    }

    /**
     * Formats a diffusion timestamp given in seconds since the epoch (the echoes data unit) with
     * the default pattern of [formatDate]; zero gives null.
     */
    fun getDate(timestampInSeconds: Long): String? = formatDate(timestampInSeconds * 1000)

    fun formatDiffusionDate(context: Context, diffusionMillis: Long) = when {
        diffusionMillis.isToday() -> context.getString(R.string.diffusion_date_format_today)
        diffusionMillis.isYesterday() -> context.getString(R.string.diffusion_date_format_yesterday)
        else -> formatDate(diffusionMillis)
    }

    private fun weekdayName(calendar: Calendar): String =
        calendar.getDisplayName(
            Calendar.DAY_OF_WEEK,
            Calendar.LONG,
            Locale.FRANCE
        )
}
