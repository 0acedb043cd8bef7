package network.compat

import android.net.NetworkRequest
import android.os.Build

/**
 * Capability and transport ids of a [NetworkRequest]. From API level 31 they
 * are read directly; below it each known id is probed one by one.
 */
fun NetworkRequest.getCapabilityIds(): IntArray {
    // From API 31 the ids come straight from the request.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        capabilities
    } else {
        // NetworkCapabilities.NET_CAPABILITY_* values
        val capabilities = intArrayOf(
            17, 5, 2, 10, 29, 19, 3, 32, 7, 4, 12, 23, 0, 33, 20, 11, 13, 18, 21, 15, 35, 34, 8, 1, 25, 14,
            16, 6, 9
        )

        // Below API 31, only capability ids in the list above can be reported, in the list's order
        // rather than numeric order.
        val filtered = capabilities.filter {
            hasCapability(it)
        }

        filtered.toIntArray()
    }
}

fun NetworkRequest.getTransportIds(): IntArray {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        transportTypes
    } else {
        // NetworkCapabilities.TRANSPORT_* values
        val transports = intArrayOf(2, 0, 3, 6, 9, 8, 4, 1, 5)

        // Below API 31, only transport ids in the list above are probed, so any other transport is
        // never reported.
        val filtered = transports.filter {
            hasTransport(it)
        }

        filtered.toIntArray()
    }
}
