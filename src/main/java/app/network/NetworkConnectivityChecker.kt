/*
 * Reports connectivity from the active network's capabilities, which count as connected only when
 * they include NET_CAPABILITY_INTERNET.
 */
package app.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkConnectivityChecker(
    private val connectivityManager: ConnectivityManager
) : ConnectivityChecker {

    override fun isConnected(): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return when {
            // A missing active network or missing capabilities come back as null, so the result is
            // false.
            capabilities != null -> capabilities.hasInternetCapability()
            else -> false
        }
    }

    private fun NetworkCapabilities.hasInternetCapability(): Boolean = hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
