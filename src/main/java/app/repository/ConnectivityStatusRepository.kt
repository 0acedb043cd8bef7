/*
 * Streams connectivity status as Boolean values for collectors to react to.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

interface ConnectivityStatusRepository {
    fun connectivityStatusFlow(): Flow<Boolean>
}
