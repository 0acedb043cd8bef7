/*
 * Saves the sleep-timer type with the current time from the injected Clock as the stand-by record,
 * returning any repository exception as a failed Result.
 */
package app.playback

import domain.PlaybackRepository
import app.player.SleepTimer
import app.player.StandBy
import kotlinx.datetime.Clock

class StandByRecorder(
    private val currentStandByRepository: PlaybackRepository,
    private val clock: Clock,
) {
    fun recordStandBy(standByType: SleepTimer): Result<Unit> = runCatching {
        currentStandByRepository.updateStandBy(StandBy(standByType, clock.now()))
    }
}
