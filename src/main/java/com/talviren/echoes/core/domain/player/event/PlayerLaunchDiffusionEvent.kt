package com.talviren.echoes.core.domain.player.event

import com.talviren.echoes.core.domain.player.playlist.Playlist

/**
 * Event fired to launch a Aod with optional playlist object and player configuration.
 */
class PlayerLaunchDiffusionEvent(val launchDiffusionContext: LaunchDiffusionContext) {

    /**
     * When no playlist is given, a solo playlist is built from the same diffusion id.
     */
    class LaunchDiffusionContext(
        val diffusionId: String,
        val useListeningHistory: Boolean = true,
        val playlist: Playlist = Playlist.Solo(diffusionId)
    )
}
