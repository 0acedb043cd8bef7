package com.talviren.player.playback.device.exoplayer

import com.google.android.exoplayer2.PlaybackException

/**
 * Prepare ExoPlayer again. On error code 2004, seek ahead of the current playback position,
 * otherwise resume playing.
 *
 * @param throwable Playback exception thrown.
 */
internal suspend fun retryOrResume(player: RfExoPlayer, throwable: PlaybackException) {
    with(player) {
        // Prepare runs first so either branch below acts on a prepared player.
        exoPlayer?.prepare()
        if (throwable.errorCode == 2004) {
            // Jumps ahead of the tracked position, e.g. 10000 becomes 14100.
            seekTo(mediaTimeManager.getPlaybackPosition() + 4100L)
        } else {
            exoPlayer?.play()
        }
    }
}
