/*
 * Computes how much standby time remains for a sleep timer at a given instant.
 */
package app.player

import kotlin.time.Duration
import kotlinx.datetime.Instant

// Time elapsed between startInstant and now
private fun StandBy.timeUntilStart(now: Instant): Duration =
    now - startInstant

/**
 * Only a DurationTimer counts down: a 30-minute timer started 10 minutes before now leaves 20
 * minutes, and the result turns negative after expiry.
 */
fun StandBy.remainingStandByTime(now: Instant): Duration =
    when (val timer = type) {
        is SleepTimer.TimerOff -> Duration.ZERO
        is SleepTimer.DurationTimer ->
            timer.duration - timeUntilStart(now)

        is SleepTimer.EndOfProgramTimer -> Duration.ZERO
    }
