/*
 * Checks connectivity through the active network info of ConnectivityManager.
 */
package com.talviren.account.data.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a connected network.
 */
internal class NetworkStateUtil(private val context: Context) {

    @Suppress("DEPRECATION")
    fun hasNetworkConnection(): Boolean {
        // If no ConnectivityManager is available, the result is false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // With no active network the value is null, which is not true, so the result is false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
