/*
 * Playback progress as three states; only Started carries a position and total duration.
 */
package app.builder

import kotlin.time.Duration

sealed interface PlaybackProgress {
    data object NotStarted : PlaybackProgress

    data class Started(
        val position: Duration,
        val duration: Duration,
    ) : PlaybackProgress

    data object Finished : PlaybackProgress
}
