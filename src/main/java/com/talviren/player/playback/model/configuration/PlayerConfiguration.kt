/*
 * Gathers player settings into one immutable object, built from a ServiceConfiguration and the app
 * resources. The private constructor leaves the companion build function as the only way to create
 * one. So every instance has its resume margins already passed through fromSecondsToMillis and its
 * album art size read from resources.
 */
package com.talviren.player.playback.model.configuration

import android.content.res.Resources
import com.talviren.player.R
import com.talviren.player.configuration.ServiceConfiguration
import com.talviren.player.utils.fromSecondsToMillis

class PlayerConfiguration private constructor(
    val autoNextInPlaylistEnable: Boolean,
    val loopEnable: Boolean,
    val nextPrevActionEnable: Boolean,
    val carAppAutoEnable: Boolean,
    val carAutomotiveEnable: Boolean,
    val aodResumePositionEnable: Boolean,
    val aodResumePositionStartMarginInMillis: Long,
    val aodResumePositionEndMarginInMillis: Long,
    val aodResumeSpeedAndPitchEnable: Boolean,
    val albumArtSizePx: Int
) {

    companion object {

        /**
         * Copies each flag unchanged. getDimensionPixelSize turns the notification image dimension
         * into whole pixels, rounding it, so a non-zero dimension gives at least one pixel.
         */
        fun build(resources: Resources, configuration: ServiceConfiguration): PlayerConfiguration {
            return PlayerConfiguration(
                autoNextInPlaylistEnable = configuration.autoNextInPlaylistEnabled,
                loopEnable = configuration.loopEnable,
                nextPrevActionEnable = configuration.nextPrevActionEnable,
                carAppAutoEnable = configuration.carAppAutoEnable,
                carAutomotiveEnable = configuration.carAutomotiveEnable,
                aodResumePositionEnable = configuration.aodResumePositionEnable,
                aodResumePositionStartMarginInMillis = configuration.aodResumePositionStartMarginInSec.fromSecondsToMillis(),
                aodResumePositionEndMarginInMillis = configuration.aodResumePositionEndMarginInSec.fromSecondsToMillis(),
                aodResumeSpeedAndPitchEnable = configuration.aodResumeSpeedAndPitchEnable,
                albumArtSizePx = resources.getDimensionPixelSize(R.dimen.rfplayer_notif_image_size),
            )
        }
    }
}
