/*
 * Builds a Hit from caller values and headers, stamped with the current time, connection status,
 * resolved visitor id and device settings. Status and settings reads never throw out of here; each
 * falls back to a fixed default.
 */
package analytics.hits

import analytics2.Hit
import analytics2.PlayerSettings
import analytics2.ConnectionStatus
import app.player.api.PlayerSettingsProvider
import app.player.api.PlayerStateProvider
import kotlinx.datetime.Clock

class PayloadFactory(
    private val clock: Clock,
    private val connectionStatusRepository: PlayerStateProvider,
    private val getUpdatedVisitorIdUseCase: VisitorIdResolver,
    private val deviceInterfaceRepository: PlayerSettingsProvider
) {
    private fun getConnectionStatus(): ConnectionStatus =
        try {
            connectionStatusRepository.getPlayerState()
        } catch (error: Throwable) {
            // Any failure reading the state is treated as online.
            ConnectionStatus.Online
        }

    /**
     * Any failure reading the settings falls back to PlayerSettings.Smartphone.
     */
    private fun getDeviceInterface(): PlayerSettings =
        try {
            deviceInterfaceRepository.getPlayerSettings()
        } catch (error: Throwable) {
            PlayerSettings.Smartphone
        }

    /**
     * Headers may be null and are passed into the Hit as given.
     */
    fun createPayload(values: Map<String, String>, headers: Map<String, String>?): Hit =
        Hit(
            values = values,
            instant = clock.now(),
            connectionStatus = getConnectionStatus(),
            visitorId = getUpdatedVisitorIdUseCase.resolveVisitorId(),
            headers = headers,
            deviceInterface = getDeviceInterface()
        )
}
