/*
 * Playback position, delta and local timestamp snapshot, all defaulting to 0.
 */
package com.talviren.player.playback.data.time

internal data class MediaTimeData(
    var playbackPosition: Long = 0L,
    var delta: Long = 0L,
    var localTimestamp: Long = 0L,
)
