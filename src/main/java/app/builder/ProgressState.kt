/*
 * Models playback progress as not started, finished, or in progress with elapsed and total
 * Durations.
 */
package app.builder

import kotlin.time.Duration

sealed interface ProgressState : CardBase {
    data class InProgress(
        val progress: Duration,
        val mediaDuration: Duration,
    ) : ProgressState

    data object NotStarted : ProgressState

    data object Finished : ProgressState
}
