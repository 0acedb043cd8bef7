package app.player

import nh.i_2

/**
 * By default the timer is off and startInstant is taken at construction.
 */
data class StandBy (
    val type: SleepTimer = SleepTimer.TimerOff,
    val startInstant: i_2 = i_2.Companion.e()
)
