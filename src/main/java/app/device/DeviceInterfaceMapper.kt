/*
 * Converts between the string keys "voiture" and "smartphone" and the Car and Smartphone player
 * settings, and back.
 */
package app.device

import analytics2.PlayerSettings

/**
 * Matching is exact, so any other string, including "Voiture", throws IllegalArgumentException.
 */
fun parseDeviceInterface(deviceInterface: String): PlayerSettings =
    when (deviceInterface) {
        "voiture" -> PlayerSettings.Car
        "smartphone" -> PlayerSettings.Smartphone
        else -> throw IllegalArgumentException("Unknown device interface: $deviceInterface")
    }

fun toKey(deviceInterface: PlayerSettings): String =
    when (deviceInterface) {
        PlayerSettings.Car -> "voiture"
        PlayerSettings.Smartphone -> "smartphone"
    }
