/*
 * Pairs an optional media browser id with playback options decoded from a Bundle; a null bundle
 * gives options whose fields are all null.
 */
package com.talviren.player.playback.model.options

import android.os.Bundle

internal data class PlayerMediaOptions(
    val mediaBrowserId: String?,
    val playerOptions: PlayerOptions?,
) {

    companion object {

        fun from(mediaBrowserId: String?, bundle: Bundle?): PlayerMediaOptions {
            return PlayerMediaOptions(
                mediaBrowserId = mediaBrowserId,
                playerOptions = PlayerOptions.Builder().fromExtras(bundle),
            )
        }
    }
}
