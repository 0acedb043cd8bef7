package app.update

import app.builder.Progress
import fr.talviren.domain.models.StateUpdate

private fun updateProgressItem(progressValue: Progress.ProgressValue, update: StateUpdate.Progress): Progress.ProgressValue {
    // Progress is matched by content id, and a value for other content is returned as is.
    if (progressValue.id != update.contentId) {
        return progressValue
    }
    return progressValue.copy(state = update.state)
}

fun updateProgress(progress: Progress, update: StateUpdate): Progress {
    // Only Progress updates apply here, and an Idle progress never changes.
    if (update !is StateUpdate.Progress) {
        return progress
    }
    return when (progress) {
        is Progress.Idle ->
            progress
        is Progress.ProgressValue ->
            updateProgressItem(progress, update)
    }
}
