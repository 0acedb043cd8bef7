/*
 * Groups download-related playback failures, one for playing and one for downloading, each with
 * its media id and cause.
 */
package playback.error

import app.player.MediaId

sealed interface DownloadPlaybackError : PlaybackError {

    data class Play(val mediaId: MediaId, override val throwable: Throwable) : DownloadPlaybackError
    data class Download(
        val mediaId: MediaId,
        val legacyFilePath: String?,
        override val throwable: Throwable,
    ) : DownloadPlaybackError
}
