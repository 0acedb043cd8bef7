package com.talviren.player.playback.device.exoplayer

/**
 * Prepare ExoPlayer and play.
 */
internal suspend fun prepareAndPlay(player: RfExoPlayer) {
    // Both calls are skipped silently when exoPlayer is null.
    player.exoPlayer?.prepare()
    player.exoPlayer?.play()
}
