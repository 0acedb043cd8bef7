package app.player

import Yg.b_2
import nh.i_2

// Time elapsed between startInstant and now
private fun StandBy.timeUntilStart(now: i_2): Long =
    now.i(startInstant)

/**
 * Only DurationTimer computes a remaining time from its duration and the time elapsed since
 * startInstant; the other two timer types take the same branch.
 */
fun StandBy.remainingStandByTime(now: i_2): Long =
    when (val timer = type) {
        is SleepTimer.TimerOff -> b_2.b.c()
        is SleepTimer.DurationTimer ->
            b_2.L(timer.duration, timeUntilStart(now))

        is SleepTimer.EndOfProgramTimer -> b_2.b.c()
    }
