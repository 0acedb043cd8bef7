package app.playback

import app.player.Media
import app.player.MediaId
import domain.Downloader
import domain.LocalMediaRepository
import domain.MetadataStore
import kotlinx.coroutines.runBlocking
import playback.error.PlaybackError

class MediaDownloader(
    private val downloader: Downloader,
    private val reportErrorUseCase: ReportEventUseCase,
    private val metadataStore: MetadataStore,
    private val localMediaRepository: LocalMediaRepository
) {
    private suspend fun lookupLocalMedia(mediaId: MediaId.AodId): Media? {
        // Any exception from load or build becomes null, so the download still goes ahead,
        // only without image or logo URLs.
        return runCatching {
            localMediaRepository.load(mediaId)
                .build()
        }.getOrNull()
    }

    private fun recordDownload(mediaId: MediaId.AodId, imageUrl: String?, logoUrl: String?): Result<Unit> {
        val reporter = reportErrorUseCase
        return runCatching {
            val id = mediaId.aodId
            downloader.enqueue(id, imageUrl, logoUrl)
            // Metadata is removed only after enqueue returns without throwing. An enqueue failure
            // leaves it stored.
            metadataStore.remove(id)
        }.onFailure {
            // The error is reported synchronously before the failure is returned
            runBlocking { reporter.reportEvent(PlaybackError.RemoveDownloadError(mediaId, it)) }
        }
    }

    // A failed recording is only reported; the returned result stays a success
    suspend fun download(mediaId: MediaId.AodId): Result<Unit> {
        val media = lookupLocalMedia(mediaId)
        return runCatching {
            // With no local media, both URLs are null and are passed to enqueue as null.
            val imageUrl = media?.image?.url
            val logoUrl = media?.logo?.url
            // The Result from recordDownload is dropped, so only an exception thrown outside it
            // can fail this call.
            recordDownload(mediaId, imageUrl, logoUrl)
            Unit
        }
    }
}
