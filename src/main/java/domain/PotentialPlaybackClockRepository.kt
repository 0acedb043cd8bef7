/*
 * A single suspending read; a null result leaves the player clock with nothing to be set from.
 */
package domain

import kotlinx.datetime.Instant

/**
 * The instant the live streams are at now, by which the player clock is set.
 */
interface PotentialPlaybackClockRepository {
    suspend fun getPlaybackInstant(): Instant?
}
