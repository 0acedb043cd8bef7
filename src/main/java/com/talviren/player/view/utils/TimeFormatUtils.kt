/*
 * Turns second or millisecond counts into short display strings. Each function returns a fixed
 * dash placeholder for negative input. Otherwise it splits the count with integer division and
 * remainder and formats it in the default locale.
 */
package com.talviren.player.view.utils

import com.talviren.player.view.extension.fromMillisToSeconds
import java.util.Locale

object TimeFormatUtils {

    private const val MINUTE_IN_SECONDS = 60
    private const val HOUR_IN_SECONDS = MINUTE_IN_SECONDS * 60
    private const val TIME_FORMAT_NUMERIC_NONE = "-:--"
    private const val TIME_FORMAT_NUMERIC_NONE_SECOND_ONLY = "--"
    private const val TIME_FORMAT_NUMERIC_SHORT = "%d:%02d"
    private const val TIME_FORMAT_NUMERIC_LONG = "%d:%02d:%02d"
    private const val TIME_FORMAT_NUMERIC_ONLY_SECONDS = "%02d"
    private const val TIME_FORMAT_HOURS_NONE = "-h--"

    // A duration, not a clock time: 3600 s gives "1h00" in any time zone, 90000 s gives "25h00".
    private const val TIME_FORMAT_HOURS = "%dh%02d"

    /**
     * Leftover seconds are dropped, not rounded: 5459 s gives 5459 / 3600 = 1 and (5459 rem 3600)
     * / 60 = 30, so "1h30".
     */
    fun formatTimeHours(timeInSec: Long): String {
        if (timeInSec < 0) {
            return TIME_FORMAT_HOURS_NONE
        }

        return String.format(
            Locale.getDefault(),
            TIME_FORMAT_HOURS,
            timeInSec / HOUR_IN_SECONDS,
            timeInSec.rem(HOUR_IN_SECONDS) / MINUTE_IN_SECONDS
        )
    }

    /**
     * 3725 s splits into 1 h, 2 min and 5 s and gives "1:02:05"; 125 s gives "2:05" with no hour
     * field.
     */
    fun formatTimeNumeric(timeInSec: Long): String {
        if (timeInSec < 0) {
            return TIME_FORMAT_NUMERIC_NONE
        }

        val seconds = timeInSec.rem(MINUTE_IN_SECONDS)
        val minutes = timeInSec.rem(HOUR_IN_SECONDS) / MINUTE_IN_SECONDS
        val hours = timeInSec / HOUR_IN_SECONDS

        // Negative input has already returned, so this branch means hours is zero.
        return if (hours <= 0) {
            String.format(Locale.getDefault(), TIME_FORMAT_NUMERIC_SHORT, minutes, seconds)
        } else {
            String.format(
                Locale.getDefault(),
                TIME_FORMAT_NUMERIC_LONG,
                hours,
                minutes,
                seconds
            )
        }
    }

    fun formatTimeSeconds(timeInMillis: Long): String {
        if (timeInMillis < 0) {
            return TIME_FORMAT_NUMERIC_NONE_SECOND_ONLY
        }

        // Keeps only the seconds within the minute: a converted value of 125 leaves 5 and gives
        // "05".
        val seconds = timeInMillis.fromMillisToSeconds().rem(60)

        return String.format(Locale.getDefault(), TIME_FORMAT_NUMERIC_ONLY_SECONDS, seconds)
    }
}
