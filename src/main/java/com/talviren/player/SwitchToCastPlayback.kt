package com.talviren.player

/**
 * Switch to cast playback mode.
 */
internal suspend fun PlayerService.switchToCastPlayback() {
    // This does nothing if there is no cast playback or player manager.
    castPlayback?.let {
        playerManager?.switchPlayback(it)
    }
}
