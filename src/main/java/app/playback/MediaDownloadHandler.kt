/*
 * Downloads one on-demand item. It fetches its media, enqueues the audio, image and logo with the
 * downloader, then saves the metadata against the target file path. A failed fetch is reported and
 * returned as a failure before anything is enqueued. A failed enqueue is reported but does not
 * stop the metadata save.
 */
package app.playback

import domain.Downloader
import domain.MetadataStore
import app.player.Media
import app.player.MediaId
import kotlinx.coroutines.runBlocking
import playback.error.DownloadPlaybackError
import playback.error.PlaybackError

class MediaDownloadHandler(
    private val getDownloadMediaUseCase: MediaRepositoryFetcher,
    private val downloader: Downloader,
    private val reportErrorUseCase: ReportEventUseCase,
    private val metadataStore: MetadataStore,
) {

    suspend fun download(
        aod: MediaId.AodId,
        filePath: String,
        legacyFilePath: String?,
    ): Result<Unit> {
        val media = runCatching {
            getDownloadMediaUseCase.fetchMedia(aod).getOrThrow()
        }.onFailure { throwable ->
            runBlocking {
                val error = DownloadPlaybackError.Download(
                    aod,
                    legacyFilePath,
                    throwable,
                )
                reportErrorUseCase.reportEvent(error)
            }
        }.getOrElse { return Result.failure(it) }
        return runCatching {
            val downloadUrl = legacyFilePath?.toFileUri() ?: media.audioUrl
            // Enqueue failures are reported and swallowed here, so the overall `Result` can still
            // succeed.
            startDownload(aod, downloadUrl, media.image.url, media.logo.url)
            // `getOrThrow` makes a failed save the failure of the returned `Result`.
            storeMetadata(media, filePath).getOrThrow()
        }
    }

    private fun String.toFileUri() = "file://$this"

    private suspend fun startDownload(
        aod: MediaId.AodId,
        downloadUrl: String,
        imageUrl: String,
        logoUrl: String,
    ) {
        val enqueueResult = runCatching {
            downloader.enqueue(aod.aodId, downloadUrl, imageUrl, logoUrl)
        }
        enqueueResult.onFailure { throwable ->
            runBlocking {
                reportErrorUseCase.reportEvent(
                    PlaybackError.DownloadError(aod, downloadUrl, throwable)
                )
            }
        }
    }

    private fun storeMetadata(media: Media, filePath: String) = runCatching {
        metadataStore.save(media, filePath)
    }
}
