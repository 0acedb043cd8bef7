/*
 * Starts and removes on-demand downloads. Each method wraps the raw id in MediaId.AodId and does
 * the work inside a coroutine from the scoped launcher, so the call returns before that work
 * finishes.
 */
package app.media

import app.playback.MediaDownloadHandler
import app.playback.MediaDownloader
import app.player.MediaId

class DownloadActions(
    private val scope: ScopedLauncher,
    private val downloadMediaUseCase: MediaDownloadHandler,
    private val removeDownloadedMediaUseCase: MediaDownloader,
) {
    fun download(
        mediaId: String,
        appMetadata: String,
        audioUrl: String?,
    ) {
        scope.launch {
            // appMetadata goes in as filePath and the nullable audioUrl as legacyFilePath.
            downloadMediaUseCase.download(
                aod = MediaId.AodId(mediaId),
                filePath = appMetadata,
                legacyFilePath = audioUrl,
            )
        }
    }

    fun remove(mediaId: String) {
        scope.launch {
            // Removal passes only the wrapped id.
            removeDownloadedMediaUseCase.download(MediaId.AodId(mediaId))
        }
    }
}
