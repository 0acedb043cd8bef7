/*
 * Both overloads end in the Date formatter; the Long one multiplies by 1000 to turn seconds into
 * milliseconds, so 90 becomes Date(90000).
 */
package com.talviren.domain.analytic.formatter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Formats the dates the trackers send (date_diffusion, date_vignette...) as yyyy-MM-dd, the day
 * format the player's analytics already use; a null date gives null, so the property is left out.
 */
class DateTrackingFormatter @Inject constructor() {
    /**
     * A new SimpleDateFormat per call means no instance is shared between threads; the day follows
     * the device time zone.
     */
    fun format(date: Date?): String? =
        date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE).format(it) }

    /** [epochSeconds] is a time in seconds since the epoch, as the diffusion start times are. */
    fun format(epochSeconds: Long?): String? = epochSeconds?.let { format(Date(it * 1000)) }
}
