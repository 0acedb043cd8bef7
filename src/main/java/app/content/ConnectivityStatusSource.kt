/*
 * Turns the platform's default-network callbacks into a cold Flow of Booleans saying whether the
 * device is online. Each collection registers its own callback, which pushes values into the
 * collecting channelFlow, and unregisters it when collection ends. If no ConnectivityManager can
 * be obtained, the flow completes without emitting.
 */
package app.content

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.channels.awaitClose
import app.repository.ConnectivityStatusRepository

class ConnectivityStatusSource(
    private val context: Context,
) : ConnectivityStatusRepository {

    /**
     * Resolved once on first use and then shared by every collection of the flow.
     */
    private val connectivityManager by lazy {
        ContextCompat.getSystemService(context, ConnectivityManager::class.java)
    }

    override fun connectivityStatusFlow(): Flow<Boolean> = channelFlow {
        val manager = connectivityManager ?: return@channelFlow

        val callback = NetworkStateCallback(statusChannel = this)

        manager.registerDefaultNetworkCallback(callback)

        // Only the offline case is sent here; when a default network exists, the registered
        // callback reports it instead.
        if (manager.activeNetwork == null) {
            // We need to push the initial status immediately
            trySend(element = false)
        }

        // awaitClose keeps the producer suspended, and so the callback registered, until the
        // collector cancels; the callback is then unregistered.
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }

    private class NetworkStateCallback(
        private val statusChannel: ProducerScope<Boolean>,
    ) : ConnectivityManager.NetworkCallback() {

        /**
         * This sends true before any capabilities are checked, so a network that is not yet
         * validated can show true briefly and then false from onCapabilitiesChanged.
         */
        override fun onAvailable(network: Network) {
            statusChannel.trySend(element = true)
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            // All three capabilities are required; for example, a network with internet but
            // without validation sends false, and a later change that adds validation sends true.
            val connected = networkCapabilities.hasCapability(NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NET_CAPABILITY_VALIDATED) &&
                networkCapabilities.hasCapability(NET_CAPABILITY_NOT_RESTRICTED)

            // The callback cannot suspend, so trySend is used, and a value that cannot be
            // delivered is dropped instead of thrown.
            statusChannel.trySend(element = connected)
        }

        override fun onLost(network: Network) {
            statusChannel.trySend(element = false)
        }
    }
}
