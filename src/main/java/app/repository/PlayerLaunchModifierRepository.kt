/*
 * A suspending toggle for the enabled flag of the player launch modifier.
 */
package app.repository

interface PlayerLaunchModifierRepository {
    suspend fun setPlayerLaunchModifierEnabled(enabled: Boolean)
}
