package io.didomi.sdk.resources

import androidx.annotation.StringDef
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Util class to handle date format
 */
object DateHelper {

    const val UNIT_YEAR = "year"
    const val UNIT_MONTH = "month"
    const val UNIT_DAY = "day"
    const val UNIT_HOUR = "hour"
    const val UNIT_MINUTE = "minute"
    const val UNIT_SECOND = "second"

    const val ONE_HOUR_IN_SECONDS = 3600

    /**
     * Convert a [Date] instance to a String in ISO8601 format
     *
     * @param date to convert
     * @return a String that contains the date provided
     */
    @JvmStatic
    fun toISOString(date: Date?): String? {
        return date?.let {
            getDateFormatForISOString().format(date)
        }
    }

    @JvmStatic
    fun getDateFormatForISOString(): SimpleDateFormat {
        // A new formatter is built on every call, since SimpleDateFormat is not safe to share
        // across threads. 'Z' is a literal, so output is always UTC.
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    /**
     * Convert a [String] in ISO8601 format to an instance of [Date] or null
     *
     * @param date a string that represent a date in ISO8601 format
     * @return an instance of a [Date] if the conversion succeed, otherwise null
     */
    @JvmStatic
    fun fromISOString(date: String?): Date? {
        var result: Date? = null

        if (date != null) {
            // The literal 'Z' must match. Fractional seconds or a numeric offset in place of 'Z'
            // make parsing fail, and null is returned.
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }

            try {
                result = df.parse(date)
            } catch (ignored: ParseException) {
            }
        }

        return result
    }

    /**
     * Gets the current date as a [Date]
     *
     * @return the current [Date]
     */
    @JvmStatic
    fun getCurrentDate(): Date {
        return Calendar.getInstance().time
    }

    /**
     * Format a timestamp in miliseconds to a datetime in GMT format
     *
     * @param timeInMs epoch time in miliseconds
     * @return the timestamp formatted as a datetime in GMT format
     */
    @JvmStatic
    fun getGMTTimestamp(timeInMs: Long): String {
        val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
        return "${sdf.format(timeInMs)} GMT"
    }

    /**
     * Returns the timestamp in ms from Calendar.getInstance() in UTC
     */
    @JvmStatic
    fun getTimestamp(): Long {
        return Calendar.getInstance().timeInMillis
    }

    @JvmStatic
    fun getNumberOfDaysBetweenTodayAndDate(date: Date): Int {
        // Integer division truncates. Example: 47 hours ago gives 1, and a future date gives 0 or
        // a negative number.
        val days = ((getTimestamp() - date.time) / (1000L * 60 * 60 * 24)).toInt()
        return days
    }

    @JvmStatic
    fun getNumberOfSecondsBetweenNowAndDate(date: Date): Int {
        // Differences beyond the Int range (about 68 years) wrap on toInt.
        val seconds = ((getTimestamp() - date.time) / 1000L).toInt()
        return seconds
    }

    @JvmStatic
    fun isDateInThePast(date: Date?): Boolean {
        // A null date never counts as past.
        return date != null && date.time < getTimestamp()
    }

    /**
     * Get the duration label corresponding to the seconds provided with
     * the language depending on what is provided in the given [LanguagesHelper]
     *
     * @param languagesHelper
     * @param durationInSeconds
     * @return the duration in seconds in the selected language
     */
    @JvmStatic
    fun getDurationLabelWithSecondsIfNeeded(languagesHelper: LanguagesHelper, durationInSeconds: Long): String {
        val baseDurationLabel = getDurationLabel(languagesHelper, durationInSeconds)
        // Example: 90 gives the minute-and-second label followed by "(90 seconds)" in the selected
        // language.
        return if (durationInSeconds < 60) {
            // No need for a second numeric label
            baseDurationLabel
        } else {
            // Append the seconds label
            "$baseDurationLabel (${getDurationLabel(languagesHelper, durationInSeconds, UNIT_SECOND, true)})"
        }
    }

    /**
     * Get the duration label corresponding to the number of units provided with
     * the language depending on what is provided in the given [LanguagesHelper]
     *
     * @param languagesHelper
     * @param unitCount
     * @param unitKey the unit to which the number of units corresponds (optional)
     * @return the duration label in the selected language
     */
    @JvmStatic
    @JvmOverloads
    fun getDurationLabel(
        languagesHelper: LanguagesHelper,
        unitCount: Long,
        @TimeUnit unitKey: String? = null,
        formatBigNumber: Boolean = false
    ): String {
        // With no unit, unitCount is read as seconds and split into at most two units.
        unitKey ?: return buildDurationLabel(languagesHelper, unitCount)

        return when {
            // Exactly 1 uses the "<unit>_singular" key with no number. Every other count, 0
            // included, uses "<unit>_plural" with {nb} filled in.
            unitCount == 1L -> {
                languagesHelper.getTranslation(String.format("%s_singular", unitKey))
            }
            else -> {
                val valueFormatted = if (formatBigNumber) {
                    // Digits are grouped for the selected language. Example: 31536000 becomes
                    // "31,536,000" in English.
                    NumberFormat.getNumberInstance(Locale(languagesHelper.selectedLanguage)).format(unitCount)
                } else {
                    unitCount.toString()
                }

                languagesHelper.getTranslation(
                    String.format("%s_plural", unitKey), StringTransformation.NONE, mapOf("{nb}" to valueFormatted)
                )
            }
        }
    }

    /**
     * Build a label that represent the duration of the given number of seconds
     * with the unit translation of the provided [LanguagesHelper] language.
     */
    private fun buildDurationLabel(languagesHelper: LanguagesHelper, durationInSeconds: Long): String {
        // 365 days per year, 30 days per month
        var year: Int = (durationInSeconds / 31536000).toInt()
        // A year counts as 365 days (31536000 s) and a month as 30 days (2592000 s). The remainder
        // is below 31536000, so it fits an Int.
        val other: Int = (durationInSeconds % 31536000).toInt()

        // Exact number of years
        if (other == 0 && year > 0) {
            // Example: 63072000 gives 2 years with no smaller unit.
            return composeThreeUnitLabel(languagesHelper, year.toLong(), UNIT_YEAR, 0, null, 0, null)
        }

        // More than 360 days left: round up to the next year
        if (other > 31104000) {
            // Example: 31104001 to 31535999 seconds (past 360 days) with year 0 gives "1 year".
            year++
            return composeThreeUnitLabel(languagesHelper, year.toLong(), UNIT_YEAR, 0, null, 0, null)
        }

        // Here other is at most 31104000, so month is 0 to 12. It reaches 12 only when other is
        // exactly 31104000 (12 x 30 days).
        var month: Long = other.toLong() % 31536000 / 2592000
        // 12 months count as one more year
        if (month == 12L) {
            year++
            month = 0
        }

        val day: Long = other.toLong() % 2592000 / 86400
        if (year > 0) {
            // Years and (months/days)
            return composeThreeUnitLabel(
                languagesHelper, year.toLong(), UNIT_YEAR, month, UNIT_MONTH, day, UNIT_DAY
            )
        }

        val hour: Long = other.toLong() % 86400 / ONE_HOUR_IN_SECONDS
        if (month > 0) {
            // 1 month+ XX days
            return composeThreeUnitLabel(
                languagesHelper, month, UNIT_MONTH, day, UNIT_DAY, hour, UNIT_HOUR
            )
        }

        val minute: Int = other % ONE_HOUR_IN_SECONDS / 60
        if (day > 0) {
            // 1 day+ XX hours
            return composeThreeUnitLabel(
                languagesHelper, day, UNIT_DAY, hour, UNIT_HOUR, minute.toLong(), UNIT_MINUTE
            )
        }

        val seconds: Int = other % 60
        if (hour > 0) {
            // 1 hour+ XX minutes
            return composeThreeUnitLabel(
                languagesHelper, hour, UNIT_HOUR, minute.toLong(), UNIT_MINUTE, seconds.toLong(), UNIT_SECOND
            )
        }

        return if (minute > 0) {
            // 1 minute+ XX secondes
            composeThreeUnitLabel(
                languagesHelper, minute.toLong(), UNIT_MINUTE, seconds.toLong(), UNIT_SECOND, 0, null
            )
        } else {
            // second
            getDurationLabel(languagesHelper, seconds.toLong(), UNIT_SECOND)
        }
    }

    private fun composeThreeUnitLabel(
        languagesHelper: LanguagesHelper,
        biggerUnitDuration: Long,
        biggerUnit: String,
        smallerUnit1Duration: Long,
        smallerUnit1: String?,
        smallerUnit2Duration: Long,
        smallerUnit2: String?
    ): String {
        val biggerUnitLabel = getDurationLabel(languagesHelper, biggerUnitDuration, biggerUnit)
        // Only one smaller unit is shown, the first non-zero one. Example: 1 day, 0 hours, 5
        // minutes is shown as the day plus the minutes.
        return if (smallerUnit1Duration > 0) {
            composeDurationLabel(
                languagesHelper, biggerUnitLabel, getDurationLabel(languagesHelper, smallerUnit1Duration, smallerUnit1)
            )
        } else if (smallerUnit2Duration > 0) {
            composeDurationLabel(
                languagesHelper, biggerUnitLabel, getDurationLabel(languagesHelper, smallerUnit2Duration, smallerUnit2)
            )
        } else {
            biggerUnitLabel
        }
    }

    private fun composeDurationLabel(languagesHelper: LanguagesHelper, firstUnit: String, secondUnit: String): String {
        return languagesHelper.getTranslation(
            "composed_duration",
            StringTransformation.NONE,
            mapOf("{unit1}" to firstUnit, "{unit2}" to secondUnit)
        )
    }

    /**
     * Restricts unitKey to these keys, which are used to build translation keys.
     */
    @StringDef(
        UNIT_YEAR,
        UNIT_MONTH,
        UNIT_DAY,
        UNIT_HOUR,
        UNIT_MINUTE,
        UNIT_SECOND
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class TimeUnit
}
