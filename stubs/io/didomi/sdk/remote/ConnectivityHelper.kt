// Stand-in for the Didomi SDK's network check (io.didomi.sdk.remote.ConnectivityHelper).
package io.didomi.sdk.remote

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Registers one default-network callback on a first successful addListener, calling all listeners
 * on each onAvailable; isConnected checks the active network for internet.
 */
class ConnectivityHelper(private val context: Context) {
    /** Told when the network comes back. */
    interface Listener {
        fun onConnectionRestored()
    }

    private val listeners = mutableListOf<Listener>()
    private var callbackRegistered = false

    fun addListener(listener: Listener) {
        listeners += listener
        if (callbackRegistered) return
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                listeners.toList().forEach { it.onConnectionRestored() }
            }
        })
        callbackRegistered = true
    }

    val isConnected: Boolean
        get() {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
}
