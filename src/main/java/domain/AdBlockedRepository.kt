/*
 * A single suspending check that player use cases make before starting playback.
 */
package domain

/**
 * Whether pre-roll ads are blocked for the current user.
 */
interface AdBlockedRepository {
    suspend fun isAdBlocked(): Boolean
}
