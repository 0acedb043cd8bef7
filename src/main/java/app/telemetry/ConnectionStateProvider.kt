package app.telemetry

import analytics2.PlayerState2
import app.network.ConnectivityChecker
import app.player.api.PlayerStateProvider

/**
 * Reports the player as Online or Offline from the monitor's current answer, read anew on every
 * call.
 */
internal class ConnectionStateProvider(private val connectionMonitor: ConnectivityChecker) :
    PlayerStateProvider {
    override fun getPlayerState(): PlayerState2 =
        if (connectionMonitor.isConnected()) PlayerState2.Online else PlayerState2.Offline
}
