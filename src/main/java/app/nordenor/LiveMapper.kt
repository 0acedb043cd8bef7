/*
 * Turns a fetched live response, or its absence, into a TimedValue that holds the current entry
 * and a validity window starting at the request instant. When there is no response, the window is
 * a flat 20 seconds.
 */
package app.nordenor

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.Instant
import liveinfo.LiveInfoResponse
import timedcache.TimedValue
import timedcache.ValidityWindow

class LiveMapper {
    private fun createTimedValue(instant: Instant, response: LiveInfoResponse?): ValidityWindow {
        return ValidityWindow(
            instant,
            computeExpiry(instant, response),
        )
    }

    // Expires after the refresh delay, but never later than the current entry's end.
    private fun computeExpiry(instant: Instant, response: LiveInfoResponse?): Instant {
        return if (response == null) {
            return instant + 20.seconds
        } else {
            // For example, a request at 1000 s with a 30000 ms delay and an endTime of 1010
            // expires at 1010 s. A null endTime leaves the refresh delay as the only bound.
            minOf(
                instant + response.delayToRefresh.milliseconds,
                Instant.fromEpochSeconds(response.now.endTime ?: Long.MAX_VALUE),
            )
        }
    }

    fun toTimedValue(requestInstant: Instant, response: LiveInfoResponse?): TimedValue {
        return TimedValue(
            value = response?.now,
            createTimedValue(requestInstant, response),
        )
    }
}
