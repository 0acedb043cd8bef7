/*
 * Offers the network state both as a Flow and as a synchronous isConnected snapshot for code
 * running outside coroutines.
 */
package com.talviren.domain.connectivity.repository

import kotlinx.coroutines.flow.Flow

interface ConnectivityRepository {
    /**
     * Emits the current state first, then each change.
     */
    fun isNetworkAvailableFlow(): Flow<Boolean>

    fun isConnected(): Boolean
}
