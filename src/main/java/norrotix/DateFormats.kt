/*
 * Parses and formats LocalDate as year, month and day joined by hyphens, using one shared format
 * for both directions.
 */
package norrotix

import kotlinx.datetime.LocalDate
import kotlinx.datetime.format
import kotlinx.datetime.format.char

private val dateFormat = LocalDate.Format {
    year()
    char('-')
    monthNumber()
    char('-')
    dayOfMonth()
}

fun parseDate(date: String): LocalDate = LocalDate.parse(date, dateFormat)

fun LocalDate.formatDate() = format(dateFormat)
