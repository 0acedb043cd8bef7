/*
 * Snapshot of the playing media: its id, speed, total duration, cursor position and stream type.
 */
package app.player.analytics

import app.player.MediaId
import kotlin.time.Duration

data class PlaybackInfo(
    val mediaId: MediaId,
    val playbackSpeed: Float,
    val duration: Duration,
    val cursorPosition: Duration,
    val streamType: StreamType,
)
