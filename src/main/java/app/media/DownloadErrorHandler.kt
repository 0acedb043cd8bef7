package app.media

import app.player.MediaId
import playerevents.PlayerEventRepository
import playback.error.PlaybackError
import u2.b_2
import u2.h_2

class DownloadErrorHandler(
    private val playerEventRepository: PlayerEventRepository,
    private val scope: ScopedLauncher
) : h_2.d_2 {

    override fun e(
        downloadManager: h_2,
        download: b_2,
        exception: Exception?
    ) {
        // Only failed downloads are reported; a null exception means the download ended without
        // error and nothing is recorded.
        if (exception == null) return
        // Recording is suspendable, so it runs in the launcher scope instead of blocking this
        // callback.
        scope.launch {
            val mediaId = MediaId.AodId(download.a.a)
            val downloadUrl = download.a.b.toString()
            playerEventRepository.record(
                PlaybackError.DownloadError(
                    mediaId = mediaId,
                    downloadUrl = downloadUrl,
                    error = exception
                )
            )
        }
    }
}
