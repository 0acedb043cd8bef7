/*
 * Reports Online or Offline from the connectivity checker, asking it again on every call.
 */
package app.telemetry

import analytics2.ConnectionStatus
import app.network.ConnectivityChecker
import app.player.api.PlayerStateProvider

internal class ConnectionStateProvider(private val connectionMonitor: ConnectivityChecker) :
    PlayerStateProvider {
    override fun getPlayerState(): ConnectionStatus =
        if (connectionMonitor.isConnected()) ConnectionStatus.Online else ConnectionStatus.Offline
}
