/*
 * Picks Car while the car connection reports connected, otherwise Smartphone, rechecked on every
 * call.
 */
package app.device

import app.carconnection.CarConnectionState
import analytics2.PlayerSettings

class DeviceInterfaceProvider(
    private val autoMonitor: CarConnectionState,
) {
    fun getDeviceInterface(): PlayerSettings =
        if (autoMonitor.isConnected()) PlayerSettings.Car else PlayerSettings.Smartphone
}
