/*
 * Compares a position in seconds with the shared minimum progress, including the minimum itself.
 */
package fh

import app.layout5.ProgressThresholds
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds

/**
 * Whether a media listened up to [positionSeconds] counts as started (the cards' minimum progress).
 */
class IsMediaStartedUseCase @Inject constructor() {
    /**
     * Reaching exactly the minimum already counts as started.
     */
    operator fun invoke(positionSeconds: Long): Boolean =
        positionSeconds.seconds >= ProgressThresholds.minimumProgress()
}
