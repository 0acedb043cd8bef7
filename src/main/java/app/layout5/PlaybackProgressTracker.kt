package app.layout5

import app.builder.PlaybackProgress as ProgressIndicator
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class PlaybackProgressTracker {

    private var position: Duration = Duration.ZERO

    fun progressFor(duration: Duration): ProgressIndicator =
        computeProgress(position = position, duration = duration)

    // Positions near the end count as completed; positions below the minimum stay hidden.
    private fun computeProgress(position: Duration, duration: Duration): ProgressIndicator {
        return when {
            position == Duration.ZERO -> ProgressIndicator.NotStarted
            position >= duration - ProgressThresholds.completionThreshold(duration) -> ProgressIndicator.Finished
            position >= ProgressThresholds.minimumProgress() -> ProgressIndicator.Started(
                position = position,
                duration = duration,
            )

            else -> ProgressIndicator.NotStarted
        }
    }

    fun updatePosition(getPosition: () -> Duration?) {
        // An exception or null from the supplier resets the position to zero, which
        // computeProgress treats as hidden.
        position = runCatching { getPosition() }.getOrNull() ?: Duration.ZERO
    }
}

/**
 * Bounds of the listening progress shown on cards. The tree keeps no values for them; these are
 * the judgement of the rewrite: the last 5 % of an episode counts as heard, and less than ten
 * seconds of listening shows no progress.
 */
internal object ProgressThresholds {
    fun completionThreshold(duration: Duration): Duration = duration * 0.05

    fun minimumProgress(): Duration = 10.seconds
}
