package com.talviren.player.playback.device.exoplayer

/**
 * Seek to default position and prepare ExoPlayer.
 */
internal suspend fun seekToDefaultAndPrepare(player: RfExoPlayer) {
    // The default position is set before prepare is called; both calls are skipped when exoPlayer
    // is null.
    player.exoPlayer?.seekToDefaultPosition()
    player.exoPlayer?.prepare()
}
