package app.builder

import kotlin.time.Duration
import kotlinx.datetime.Instant

/**
 * Live is described by start and duration, ProgressValue by playback progress.
 */
sealed interface Progress : CardBase {
    data class Live(
        val startDate: Instant,
        val duration: Duration,
    ) : Progress

    data class ProgressValue(
        val id: String,
        val duration: Duration,
        val progress: PlaybackProgress,
    ) : Progress
}
