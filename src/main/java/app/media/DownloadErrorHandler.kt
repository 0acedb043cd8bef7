/*
 * Listens to a media3 DownloadManager and, for each download change that carries an exception,
 * reports a download playback error. The report is made inside a coroutine started by the given
 * launcher.
 */
package app.media

import app.player.MediaId
import domain.PlayerEventRepository
import playback.error.PlaybackError
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager

class DownloadErrorHandler(
    private val playerEventRepository: PlayerEventRepository,
    private val scope: ScopedLauncher
) : DownloadManager.Listener {

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        exception: Exception?
    ) {
        if (exception == null) return
        scope.launch {
            // The download request id becomes an AodId, and the request URI is reported as a
            // string.
            val mediaId = MediaId.AodId(download.request.id)
            val downloadUrl = download.request.uri.toString()
            playerEventRepository.report(
                PlaybackError.DownloadError(
                    mediaId = mediaId,
                    downloadUrl = downloadUrl,
                    throwable = exception
                )
            )
        }
    }
}
