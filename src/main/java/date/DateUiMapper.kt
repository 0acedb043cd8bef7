/*
 * Converts a kotlinx Instant to java.util.Date and formats it in the default locale's LONG date
 * style, with no time part.
 */
package date

import java.text.DateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.datetime.Instant

/** Formats dates for display, in the device's locale. */
class DateUiMapper @Inject constructor() {
    fun adaptDate(instant: Instant): String =
        DateFormat.getDateInstance(DateFormat.LONG).format(Date(instant.toEpochMilliseconds()))
}
