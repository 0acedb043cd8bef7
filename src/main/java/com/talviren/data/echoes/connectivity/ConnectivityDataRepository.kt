/*
 * Reports network availability from a ConnectionMonitor, both as a flow of booleans and as a
 * direct check. Each collector gets the current state first, then true or false as the registered
 * callback sees a network appear or be lost. Each collector registers its own callback.
 */
package com.talviren.data.echoes.connectivity

import android.net.ConnectivityManager
import android.net.Network
import com.talviren.domain.connectivity.repository.ConnectivityRepository
import monitor.ConnectionMonitor
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ConnectivityDataRepository @Inject constructor(
    private val connectionMonitor: ConnectionMonitor
) : ConnectivityRepository {

    override fun isNetworkAvailableFlow(): Flow<Boolean> = callbackFlow {
        // Initial state
        trySend(connectionMonitor.isConnected())

        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }

        connectionMonitor.register(callback)

        // Keeps the flow open until collection is cancelled, then unregisters the callback so it
        // does not outlive its collector.
        awaitClose {
            connectionMonitor.unregister(callback)
        }
    }

    override fun isConnected(): Boolean = connectionMonitor.isConnected()
}
