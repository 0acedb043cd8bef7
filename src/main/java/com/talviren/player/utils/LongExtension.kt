/*
 * Converts nullable Long values between milliseconds and seconds, treating null as 0, and formats
 * epoch times as date strings through one shared SimpleDateFormat fixed to a GMT+1 offset and the
 * French locale.
 */
package com.talviren.player.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

private const val TIME_ZONED_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

private val timeZonedSdf = SimpleDateFormat(TIME_ZONED_FORMAT, Locale.FRANCE).apply {
    timeZone = TimeZone.getTimeZone("GMT+1")
}

private fun Long.sdfFormat(sdf: SimpleDateFormat): String {
    val calendar = Calendar.getInstance().apply { timeInMillis = this@sdfFormat }
    return sdf.format(calendar.time)
}

private const val SECONDS_IN_MILLIS = 1000L

/**
 * Time conversions.
 */
fun Long?.fromMillisToSeconds() = (this ?: 0L) / SECONDS_IN_MILLIS
fun Long?.fromSecondsToMillis() = (this ?: 0L) * SECONDS_IN_MILLIS

/**
 * Time formatting methods.
 */
fun Long.millisToTimeZonedDateString() = sdfFormat(timeZonedSdf)
/**
 * Seconds are scaled to milliseconds before formatting, so 1700 becomes 1700000.
 */
fun Long.secToTimeZonedDateString() = this.fromSecondsToMillis().sdfFormat(timeZonedSdf)
