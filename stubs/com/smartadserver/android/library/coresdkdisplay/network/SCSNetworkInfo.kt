// Stand-in for the Smart AdServer core SDK's network info (com.smartadserver, not served): it is
// given no context here, so the network type reads as unknown.
package com.smartadserver.android.library.coresdkdisplay.network

object SCSNetworkInfo {
    enum class NetworkType(val value: Int) { UNKNOWN(-1) }

    @JvmStatic
    fun getNetworkType(): NetworkType = NetworkType.UNKNOWN
}
