package app.telemetry

import analytics2.PlayerState
import app.network.ConnectionMonitor
import app.player.api.PlayerStateProvider

/**
 * Reports the player as Online or Offline from the monitor's current answer, read anew on every
 * call.
 */
internal class ConnectionStateProvider(private val connectionMonitor: ConnectionMonitor) :
    PlayerStateProvider {
    override fun getPlayerState(): PlayerState =
        if (connectionMonitor.isOnline()) PlayerState.Online else PlayerState.Offline
}
