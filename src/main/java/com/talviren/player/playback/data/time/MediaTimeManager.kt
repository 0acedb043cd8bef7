/*
 * Keeps the latest playback position, replacing its MediaTimeData snapshot on each set and
 * stamping the wall-clock time of that update.
 */
package com.talviren.player.playback.data.time

internal class MediaTimeManager {

    private var mediaTimeData: MediaTimeData = MediaTimeData()

    fun getPlaybackPosition(): Long = mediaTimeData.playbackPosition

    fun setPlaybackPosition(playbackPosition: Long) {
        mediaTimeData = mediaTimeData.copy(
            playbackPosition = playbackPosition,
            localTimestamp = System.currentTimeMillis(),
        )
    }
}
