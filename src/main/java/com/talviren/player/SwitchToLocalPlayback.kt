package com.talviren.player

/**
 * Switch to local playback mode.
 */
internal suspend fun PlayerService.switchToLocalPlayback() {
    // This does nothing if there is no local player or player manager.
    localPlayer?.let {
        playerManager?.switchPlayback(it)
    }
}
