/*
 * Formats the player's time labels; clock times use the device zone in force when each call runs.
 */
package app.player.ui

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration

/**
 * Clock times (live windows) as HH:mm in the device's time zone, and durations (on-demand
 * positions) as H:MM:SS, or M:SS under an hour.
 */
object TimeFormatter {
    fun format(instant: Instant): String {
        val time = instant.toLocalDateTime(TimeZone.currentSystemDefault()).time
        return "%02d:%02d".format(time.hour, time.minute)
    }

    /**
     * Sub-second parts are dropped and hours have no upper limit: 90 s gives 1:30, 3661 s gives
     * 1:01:01.
     */
    fun format(duration: Duration): String =
        duration.toComponents { hours, minutes, seconds, _ ->
            if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%d:%02d".format(minutes, seconds)
        }
}
