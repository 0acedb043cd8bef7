package app.layout5

import app.builder.ProgressIndicator
import kotlin.time.Duration

class PlaybackProgressTracker {

    private var position: Duration = Duration.ZERO

    fun progressFor(duration: Duration): ProgressIndicator =
        computeProgress(position = position, duration = duration)

    // Positions near the end count as completed; positions below the minimum stay hidden.
    private fun computeProgress(position: Duration, duration: Duration): ProgressIndicator {
        return when {
            position == Duration.ZERO -> ProgressIndicator.Hidden
            position >= duration - ProgressThresholds.completionThreshold(duration) -> ProgressIndicator.Completed
            position >= ProgressThresholds.minimumProgress() -> ProgressIndicator.InProgress(
                position = position,
                duration = duration,
            )

            else -> ProgressIndicator.Hidden
        }
    }

    fun updatePosition(getPosition: () -> Duration?) {
        // An exception or null from the supplier resets the position to zero, which
        // computeProgress treats as hidden.
        position = runCatching { getPosition() }.getOrNull() ?: Duration.ZERO
    }
}
