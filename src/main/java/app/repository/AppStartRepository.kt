/*
 * Suspending contract to increment and read back an integer start count.
 */
package app.repository

interface AppStartRepository {
    suspend fun incrementStartCount()

    suspend fun getStartCount(): Int
}
