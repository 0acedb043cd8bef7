/*
 * Tracks whether a network is available by registering a connectivity callback that sets a shared
 * flag to true on availability and false on loss, and isConnected reads that flag. The flag starts
 * false, so initNetworkMonitor must run first, and releaseNetworkMonitor unregisters the callback
 * and clears both references.
 */
package com.talviren.player.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build

object NetworkMonitor {

    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var connectivityManager: ConnectivityManager? = null
    private var isNetworkConnected = false

    fun initNetworkMonitor(context: Context) {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // The callback object is kept so that release unregisters the same instance that was
        // registered.
        if (networkCallback == null) {
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    isNetworkConnected = true
                }

                override fun onLost(network: Network) {
                    isNetworkConnected = false
                }
            }
        }

        // On Android N and later, only the system default network is tracked; older versions
        // register with a request that adds no criteria.
        networkCallback?.let { callback ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager?.registerDefaultNetworkCallback(callback)
            } else {
                connectivityManager?.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
            }
        }
    }

    fun isConnected() = isNetworkConnected

    fun releaseNetworkMonitor() {
        networkCallback?.let { callback ->
            connectivityManager?.unregisterNetworkCallback(callback)
        }
        connectivityManager = null
        networkCallback = null
    }
}
