/*
 * Seeks to positionMs by passing it straight to seekToPlayback.
 */
package com.talviren.player.playback

internal suspend fun PlayerManager.seekTo(positionMs: Long) {
    seekToPlayback(positionMs)
}
