/*
 * Picks the action provider: with car automotive enabled, the BMW provider when the OS resolved
 * from osName is BMW and the default automotive one otherwise; without it, the Samsung provider
 * when the device maker equals samsung ignoring case, else the default provider.
 */
package com.talviren.player.action

import android.content.Context
import android.os.Build
import com.talviren.player.playback.model.configuration.PlayerConfiguration

object PlaybackActionProviderFactory {

    fun create(
        configuration: PlayerConfiguration,
        context: Context,
        osName: String? = null
    ): AbstractPlaybackActionProvider = if (configuration.carAutomotiveEnable) {
        when (val automotiveOS = AutomotiveOS.getAutomotiveOS(osName)) {
            AutomotiveOS.BMW -> AutomotiveBMWActionProvider(context)
            else -> {
                DefaultAutomotiveActionProvider(context)
            }
        }
    } else
        if (Build.MANUFACTURER.equals("samsung", true)) {
            SamsungActionProvider(context)
        } else {
            DefaultActionProvider(context)
        }
}
