/*
 * Formats instants and colors as the text used by the download template items.
 */
package app.download

import app.library.DateFormats
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.toLocalDateTime
import colors.Color
import colors.Color.Rgb

/**
 * Converts to a calendar date in the device's current default zone, so one instant can give
 * different days: 23:30 UTC is already the next day at UTC+1.
 */
private fun Instant.formatWithPattern(pattern: DateTimeFormat<LocalDate>): String =
    toLocalDateTime(TimeZone.currentSystemDefault()).date.format(pattern)

fun Instant.formatLong(): String = formatWithPattern(DateFormats.CurrentFormat)

fun Instant.formatShort(): String = formatWithPattern(DateFormats.MonthFormat)

/**
 * Output is "#" plus red, green, blue, alpha, two hex digits each, e.g. (255, 16, 0, 128) gives
 * "#ff100080"; null or non-Rgb gives "#00000000".
 */
fun Color?.formatColor(): String = when (this) {
    is Rgb -> listOf(red, green, blue, alpha)
    else -> listOf(0, 0, 0, 0)
}.joinToString("", prefix = "#") { it.toPaddedHex() }

/**
 * Lower-case base 16 padded to at least two digits, e.g. 5 gives "05"; nothing is cut, so 256
 * gives "100".
 */
private fun Int.toPaddedHex(): CharSequence = toString(16).padStart(2, '0')
