/*
 * Turns a content id and a duration into a progress value from the stored listening position, and
 * turns a start date string into live progress.
 */
package app.layout5

import app.builder.Progress
import app.builder.buildPlaybackProgressTracker as progressState
import kotlinx.datetime.Instant
import app.repository.LocalListeningSyncStateRepository
import kotlin.time.Duration

class ListeningProgressMapper(
    private val localListeningSyncStateRepository: LocalListeningSyncStateRepository,
) {

    fun toProgressItem(
        id: String,
        duration: Duration
    ): Progress.ProgressValue {
        return Progress.ProgressValue(
            id,
            duration,
            progress = progressState {
                // The tracker reads the stored position here, before progressFor runs; a missing
                // record or a failed read gives zero and so NotStarted.
                attachProgressState(id, this)
            }.progressFor(duration),
        )
    }

    private fun attachProgressState(id: String, tracker: PlaybackProgressTracker) {
        tracker.updatePosition { resolvePosition(id) }
    }

    private fun resolvePosition(id: String): Duration? {
        return localListeningSyncStateRepository.findListening(id)?.progress
    }

    fun createDateItem(
        startDate: String,
        duration: Duration
    ): Progress.Live = Progress.Live(
        startDate = Instant.parse(startDate),
        duration = duration,
    )
}
