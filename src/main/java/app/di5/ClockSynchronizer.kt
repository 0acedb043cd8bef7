/*
 * Hands out a Clock that uses the device clock until a playback-adjusted clock is resolved in the
 * player scope, then uses that clock.
 */
package app.di5

import app.playback.PlaybackClockResolver
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class ClockSynchronizer(
    private val playerCoreScope: PlayerScope,
    private val adjustClockToPotentialPlaybackUseCase: PlaybackClockResolver,
    private val deviceClock: Clock,
) {
    private var currentClock: Clock = deviceClock

    fun createClock(): Clock = object : Clock {
        override fun now(): Instant {
            // Still on the device clock: ask for an adjusted one.
            if (currentClock == deviceClock) {
                // sync only launches the lookup, so this call still returns device time. Each call
                // made before the coroutine assigns currentClock launches another lookup.
                sync()
            }
            return currentClock.now()
        }
    }

    fun sync() {
        println("sync")
        playerCoreScope.launch {
            currentClock = adjustClockToPotentialPlaybackUseCase.resolveClock(deviceClock)
        }
    }
}
