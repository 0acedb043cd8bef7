/*
 * Decides completion from counts of seconds, comparing the position with the duration minus a
 * threshold that depends on the duration.
 */
package fh

import app.layout5.ProgressThresholds
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds

/**
 * Whether a media of [durationSeconds] listened up to [positionSeconds] counts as heard: the
 * position is within the cards' completion threshold of the end.
 */
class IsMediaFinishedUseCase @Inject constructor() {
    operator fun invoke(durationSeconds: Long, positionSeconds: Long): Boolean {
        val duration = durationSeconds.seconds
        // A zero or negative duration is never finished, whatever the position; a position past
        // the end counts as finished.
        return duration.isPositive() &&
            positionSeconds.seconds >= duration - ProgressThresholds.completionThreshold(duration)
    }
}
