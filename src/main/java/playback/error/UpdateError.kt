/*
 * A top-level PlaybackError case that pairs a media id with its cause.
 */
package playback.error

import app.player.MediaId

data class UpdateError(
    val mediaId: MediaId,
    override val throwable: Throwable,
) : PlaybackError
