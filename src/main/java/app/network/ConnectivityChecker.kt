/*
 * Contract for a synchronous check of internet connectivity.
 */
package app.network

/**
 * Tells whether the device currently has a network with internet access.
 */
interface ConnectivityChecker {
    fun isConnected(): Boolean
}
