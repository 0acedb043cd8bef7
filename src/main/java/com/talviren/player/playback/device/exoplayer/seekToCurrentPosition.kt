package com.talviren.player.playback.device.exoplayer

/**
 * Prepare ExoPlayer and seek back to the current stream position.
 */
internal suspend fun seekToCurrentPosition(player: RfExoPlayer) {
    player.exoPlayer?.prepare()
    // The position is stored before seeking so the field keeps the value sought to.
    player.errorCurrentPositionInMillis = player.currentStreamPositionInMillis
    player.seekTo(player.errorCurrentPositionInMillis)
}
