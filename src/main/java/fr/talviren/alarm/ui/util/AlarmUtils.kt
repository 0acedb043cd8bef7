/*
 * Turns an alarm's repeat days and time into a display label, and formats its time of day.
 * getDaysLabel asks groupDays for a DayGroup, maps four groups to string resources and spells the
 * rest out as short weekday names. groupDays calls isAlarmToday only for alarms with no repeat
 * days. Day values are the Calendar constants, SUNDAY (1) to SATURDAY (7).
 */
package fr.talviren.alarm.ui.util

import android.content.Context
import android.text.format.DateFormat
import fr.talviren.alarm.ui.R
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.TimeZone

object AlarmUtils {

    /**
     * WEEK_END, ONE_DAY and SEVERAL_DAYS have no string resource and are rendered as day names.
     */
    enum class DayGroup { TODAY, TOMORROW, WEEK, WEEK_END, ALL_DAYS, ONE_DAY, SEVERAL_DAYS }

    /**
     * The else branch sorts alarmDays in place, so the caller's list is reordered, and Sunday
     * comes first. For example, [6, 2] becomes [2, 6], which reads "Mon, Fri" in an English
     * locale.
     */
    @JvmStatic
    fun getDaysLabel(context: Context, alarmDays: MutableList<Int>, hour: Int, minute: Int): String {
        val alarmTimeInMillis = Calendar.getInstance(TimeZone.getDefault()).timeInMillis
        var daysLabel = ""
        when (groupDays(
                alarmDays,
                hour,
                minute,
                alarmTimeInMillis
        )) {
            DayGroup.TODAY -> daysLabel = context.getString(R.string.alarm_today)
            DayGroup.TOMORROW -> daysLabel = context.getString(R.string.alarm_tomorrow)
            DayGroup.WEEK -> daysLabel = context.getString(R.string.alarm_week_days)
            DayGroup.ALL_DAYS -> daysLabel = context.getString(R.string.alarm_all_days)
            else -> {
                if (alarmDays.size >= 2) {
                    Collections.sort(alarmDays, weekdayComparator)
                }
                // shortWeekdays is indexed by the Calendar day constants, so each day value maps
                // straight to its name.
                val weekdays = DateFormatSymbols.getInstance().shortWeekdays
                alarmDays.indices.forEach { i ->
                    daysLabel += weekdays[alarmDays[i]]
                    if (i < alarmDays.size - 1) {
                        daysLabel += ", "
                    }
                }
            }
        }
        return daysLabel
    }

    /**
     * Checks run in order: null or empty means a one-shot alarm, then 7 days, 5 days without
     * Saturday or Sunday, exactly Saturday and Sunday, 1 day, and anything else. Only size and
     * membership are tested, so repeated days still count toward the size.
     */
    @JvmStatic
    fun groupDays(
            alarmDays: List<Int>?,
            hour: Int,
            minute: Int,
            alarmTimeInMillis: Long
    ): DayGroup {
        return when {
            alarmDays == null || alarmDays.isEmpty() -> {
                when {
                    isAlarmToday(
                            hour,
                            minute,
                            alarmTimeInMillis
                    ) -> DayGroup.TODAY
                    else -> DayGroup.TOMORROW
                }
            }
            alarmDays.size == 7 -> DayGroup.ALL_DAYS
            alarmDays.size == 5 && !alarmDays.contains(Calendar.SATURDAY) && !alarmDays.contains(
                    Calendar.SUNDAY
            ) -> DayGroup.WEEK
            alarmDays.size == 2 && alarmDays.contains(Calendar.SATURDAY) && alarmDays.contains(
                    Calendar.SUNDAY
            ) -> DayGroup.WEEK_END
            alarmDays.size == 1 -> {
                DayGroup.ONE_DAY
            }
            else -> {
                DayGroup.SEVERAL_DAYS
            }
        }
    }

    /**
     * Puts hour and minute on the date of alarmTimeInMillis, with seconds zeroed, and returns true
     * only if that moment is still ahead. At 10:15, an alarm for 9:00 gives false (TOMORROW), and
     * one for 22:00 gives true.
     */
    private fun isAlarmToday(hour: Int, minute: Int, alarmTimeInMillis: Long): Boolean {
        val calendarToday = Calendar.getInstance(TimeZone.getDefault())
        calendarToday.timeInMillis = alarmTimeInMillis
        calendarToday.set(Calendar.HOUR_OF_DAY, hour)
        calendarToday.set(Calendar.MINUTE, minute)
        calendarToday.set(Calendar.SECOND, 0)
        return alarmTimeInMillis < calendarToday.timeInMillis
    }

    /**
     * Sorts in ascending numeric order; a null on either side compares as equal.
     */
    private val weekdayComparator = Comparator<Int?> { integer, integer1 -> compareDays(integer, integer1) }

    private fun compareDays(integer: Int?, integer1: Int?): Int {
        return if (integer != null && integer1 != null) {
            integer.compareTo(integer1)
        } else 0
    }

    @JvmStatic
    fun formatTime(
            context: Context,
            hour: Int,
            minute: Int
    ): String {
        // The quoted ':' is a literal and "a" adds the locale's AM/PM marker, so 14:05 prints as
        // "14:05" or "02:05 PM".
        val timeFormat =
                if (DateFormat.is24HourFormat(context)) "HH':'mm" else "hh':'mm a"
        val formatTimePickerHour: SimpleDateFormat = SimpleDateFormat(timeFormat, Locale.getDefault())
        val today = Calendar.getInstance()
        today[Calendar.HOUR_OF_DAY] = hour
        today[Calendar.MINUTE] = minute
        return formatTimePickerHour.format(today.time)
    }
}
