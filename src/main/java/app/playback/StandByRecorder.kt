package app.playback

import app.data.PlaybackRepository
import app.player.SleepTimer
import app.player.StandBy
import app.time.Clock

class StandByRecorder(
    private val currentStandByRepository: PlaybackRepository,
    private val clock: Clock,
) {
    /**
     * Failures from the clock or the repository save come back as a failed Result instead of being
     * thrown.
     */
    fun recordStandBy(standByType: SleepTimer): Result<Unit> = runCatching {
        currentStandByRepository.save(StandBy(standByType, clock.now()))
    }
}
