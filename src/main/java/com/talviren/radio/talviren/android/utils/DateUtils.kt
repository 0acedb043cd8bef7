/*
 * Reports whether two timestamps, given in seconds, fall on the same calendar day in the default
 * time zone; a null on either side counts as different.
 */
package com.talviren.radio.talviren.android.utils

import java.util.Calendar

object DateUtils {
    fun areSame(firstTimestamp: Long?, secondTimestamp: Long?): Boolean {
        if (!(firstTimestamp == null || secondTimestamp == null)) {
            val firstDate = Calendar.getInstance()
            val secondDate = Calendar.getInstance()

            // Calendar expects milliseconds, so a value of 86400 seconds becomes 86400000.
            firstDate.timeInMillis = firstTimestamp * 1000
            secondDate.timeInMillis = secondTimestamp * 1000

            return firstDate[Calendar.DAY_OF_MONTH] == secondDate[Calendar.DAY_OF_MONTH] &&
                firstDate[Calendar.MONTH] == secondDate[Calendar.MONTH] &&
                firstDate[Calendar.YEAR] == secondDate[Calendar.YEAR]
        }
        return false
    }
}
