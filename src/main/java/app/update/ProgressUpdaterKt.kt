/*
 * Applies a progress update to a progress value. Only a value whose id matches the update's
 * contentId gets a new progress, converted from the update's progress state.
 */
package app.update

import app.builder.PlaybackProgress
import app.builder.Progress
import app.builder.ProgressState
import fr.talviren.domain.models.StateUpdate

private fun updateProgressItem(progressValue: Progress.ProgressValue, update: StateUpdate.Progress): Progress.ProgressValue {
    // A value for other content is returned as the same instance.
    if (progressValue.id != update.contentId) {
        return progressValue
    }
    return progressValue.copy(progress = update.state.toPlaybackProgress())
}

private fun ProgressState.toPlaybackProgress(): PlaybackProgress = when (this) {
    ProgressState.NotStarted -> PlaybackProgress.NotStarted
    is ProgressState.InProgress -> PlaybackProgress.Started(position = progress, duration = mediaDuration)
    ProgressState.Finished -> PlaybackProgress.Finished
}

fun updateProgress(progress: Progress, update: StateUpdate): Progress {
    // Only Progress updates apply here, and a Live progress never changes.
    if (update !is StateUpdate.Progress) {
        return progress
    }
    return when (progress) {
        is Progress.Live ->
            progress
        is Progress.ProgressValue ->
            updateProgressItem(progress, update)
    }
}
