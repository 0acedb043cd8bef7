/*
 * Adapts the device interface mapper to PlayerSettingsProvider, returning its result unchanged.
 */
package app.telemetry

import analytics2.PlayerSettings
import app.player.api.PlayerSettingsProvider

internal class DeviceInterfaceProvider(
    private val deviceInterfaceMapper: app.device.DeviceInterfaceProvider
) : PlayerSettingsProvider {
    override fun getPlayerSettings(): PlayerSettings = deviceInterfaceMapper.getDeviceInterface()
}
