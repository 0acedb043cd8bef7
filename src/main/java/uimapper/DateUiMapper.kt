/*
 * Turns epoch-millisecond timestamps into display strings, using either Android's relative time
 * span or the app's date formatter.
 */
package uimapper

import android.content.Context
import android.text.format.DateUtils
import com.talviren.radio.talviren.android.utils.FormatDateUtils
import javax.inject.Inject

/** Formats a row's date (epoch milliseconds): "today", "yesterday" or the date; or relative to now. */
class DateUiMapper @Inject constructor(private val context: Context) {

    fun format(dateMillis: Long, relative: Boolean): String =
        if (relative) {
            DateUtils.getRelativeTimeSpanString(dateMillis).toString()
        } else {
            // orEmpty turns a null result from the formatter into an empty string, so callers
            // always get a String.
            FormatDateUtils.formatDiffusionDate(context, dateMillis).orEmpty()
        }
}
