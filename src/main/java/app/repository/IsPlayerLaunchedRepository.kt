/*
 * Suspending check of whether the player has been launched.
 */
package app.repository

interface IsPlayerLaunchedRepository {
    suspend fun isLaunched(): Boolean
}
