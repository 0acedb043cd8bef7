/*
 * Converts millisecond and second counts into display strings: numeric durations in clock form and
 * hour-minute labels, with placeholders for negative input.
 */
package com.talviren.player.view.extension

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

private const val SECOND_IN_MILLIS = 1000L
private const val HOUR_MIN_FORMAT = "H'h'mm"
private const val HOUR_MIN_PLACEHOLDER = "-h--"
private const val HOUR_MIN_2_PLACEHOLDER = "-:--"
private const val HOUR_MIN_FORMAT_2 = "%d:%02d"
private const val HOUR_MIN_SEC_FORMAT = "%d:%02d:%02d"
private val hourAndMinSdf = SimpleDateFormat(HOUR_MIN_FORMAT, Locale.getDefault())

/**
 * Null counts as 0, and integer division truncates, so 1999 ms gives 1 s.
 */
fun Long?.fromMillisToSeconds(): Long = (this ?: 0) / SECOND_IN_MILLIS

fun Long?.fromSecondsToMillis(): Long = (this ?: 0) * SECOND_IN_MILLIS

/**
 * For example, 65000 ms gives "1:05", and 3725000 ms gives 3725 s, which is 1 h, 2 min and 5 s, so
 * "1:02:05".
 */
fun Long.millisToNumericTimeString(): String {
    if (this < 0) return HOUR_MIN_2_PLACEHOLDER
    val seconds = fromMillisToSeconds()
    val secs = seconds % 60
    val mins = seconds % 3600 / 60
    val hours = seconds / 3600
    return if (hours <= 0) {
        String.format(Locale.getDefault(), HOUR_MIN_FORMAT_2, mins, secs)
    } else {
        String.format(Locale.getDefault(), HOUR_MIN_SEC_FORMAT, hours, mins, secs)
    }
}

/**
 * The seconds are formatted as an instant in the default time zone, so the result is a time of
 * day, not a duration; for example, 0 in a UTC zone gives "0h00".
 */
private fun Long.secToHourMinOr(placeholder: String) = if (this < 0) {
    placeholder
} else {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this.fromSecondsToMillis()
    hourAndMinSdf.format(calendar.time)
}

fun Long.secToHourMinStringOrEmpty() = secToHourMinOr("")

fun Long.secToHourMinStringOrPlaceHolder() = secToHourMinOr(HOUR_MIN_PLACEHOLDER)
