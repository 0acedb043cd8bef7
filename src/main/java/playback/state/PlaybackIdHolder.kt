/*
 * Pairs a playback id with the media it was issued for.
 */
package playback.state

import app.player.MediaId

data class PlaybackIdHolder(
    val playbackId: String,
    val mediaId: MediaId,
)
