package com.talviren.player.playback.device.exoplayer

/**
 * Notify completion of the current player playback queue.
 */
internal suspend fun notifyPlaybackCompletion(player: RfExoPlayer) {
    // Nothing happens when no listener is set, as playerListener is nullable.
    player.playerListener?.onCompletion()
}
