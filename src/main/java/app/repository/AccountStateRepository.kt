/*
 * Contract for a stream of Boolean values reporting account connection changes.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

interface AccountStateRepository {
    fun getConnectionChanges(): Flow<Boolean>
}
