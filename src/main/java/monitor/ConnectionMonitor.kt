/*
 * Answers on demand whether the device has an internet-capable active network, and passes
 * callbacks through to ConnectivityManager to be told when the default network changes.
 */
package monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import javax.inject.Inject

/**
 * Watches the device's network connection through [ConnectivityManager].
 */
class ConnectionMonitor @Inject constructor(context: Context) {

    /**
     * Looked up once, when the monitor is built.
     */
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** True when the active network has the internet capability. */
    fun isConnected(): Boolean =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /** Calls [callback] as the default network comes and goes. */
    fun register(callback: ConnectivityManager.NetworkCallback) {
        // Registering the same callback twice without unregistering makes ConnectivityManager
        // throw IllegalArgumentException.
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    /**
     * The callback must have been registered; ConnectivityManager throws IllegalArgumentException
     * for one it does not know.
     */
    fun unregister(callback: ConnectivityManager.NetworkCallback) {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
