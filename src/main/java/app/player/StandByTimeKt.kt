package app.player

import kotlin.time.Duration
import kotlinx.datetime.Instant

// Time elapsed between startInstant and now
private fun StandBy.timeUntilStart(now: Instant): Long =
    now.i(startInstant)

/**
 * Only DurationTimer computes a remaining time from its duration and the time elapsed since
 * startInstant; the other two timer types take the same branch.
 */
fun StandBy.remainingStandByTime(now: Instant): Long =
    when (val timer = type) {
        is SleepTimer.TimerOff -> Duration.b.c()
        is SleepTimer.DurationTimer ->
            Duration.L(timer.duration, timeUntilStart(now))

        is SleepTimer.EndOfProgramTimer -> Duration.b.c()
    }
