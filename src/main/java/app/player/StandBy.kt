/*
 * Pairs a chosen sleep timer with the instant it started counting.
 */
package app.player

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Without an explicit startInstant, each new instance stamps the current clock time.
 */
data class StandBy (
    val type: SleepTimer = SleepTimer.TimerOff,
    val startInstant: Instant = Clock.System.now()
)
