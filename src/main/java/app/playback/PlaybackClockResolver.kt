/*
 * Builds a clock that reads a playback instant from the repository and then advances with the
 * given clock. The offset is measured once, when resolveClock is called, and OffsetClockSource
 * applies that fixed offset on every read.
 */
package app.playback

import domain.PotentialPlaybackClockRepository
import kotlin.time.Duration
import kotlinx.datetime.Clock

class PlaybackClockResolver(
    private val potentialPlaybackClockRepository: PotentialPlaybackClockRepository
) {
    suspend fun resolveClock(clock: Clock): Clock {
        val currentTime = clock.now()
        val potentialTime =
            try {
                potentialPlaybackClockRepository.getPlaybackInstant()
            } catch (ex: Throwable) {
                null
            }

        if (potentialTime == null) return clock

        // Example: now is 100 s and the instant is 70 s, so the offset is 30 s and the wrapped
        // clock reads 70 s, then advances normally.
        val offset = currentTime - potentialTime

        return OffsetClockSource(clock, offset)
    }

    // Shifts the wrapped clock back by the measured offset
    class OffsetClockSource(
        private val clock: Clock,
        private val offset: Duration
    ) : Clock {
        override fun now() = clock.now() - offset
    }
}
