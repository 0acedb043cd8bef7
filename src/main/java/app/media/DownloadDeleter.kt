/*
 * Implements the domain Downloader with two enqueue overloads: the first removes an item's audio
 * download and passes its image URLs to trackUrl, and the second starts the audio download and
 * prefetches both images.
 */
package app.media

import domain.Downloader

class DownloadDeleter(
    private val audioDownloader: DownloadStarter,
    private val imageDownloader: ImagePrefetcher
) :
    Downloader {

    override fun enqueue(
        contentId: String,
        imageUrl: String?,
        thumbUrl: String?
    ) {
        audioDownloader.removeDownload(contentId)
        // Null URLs are skipped, so an item without images only has its audio download removed.
        imageUrl?.let { imageDownloader.trackUrl(url = it) }
        thumbUrl?.let { imageDownloader.trackUrl(url = it) }
    }

    override suspend fun enqueue(
        contentId: String,
        audioUrl: String,
        imageUrl: String,
        thumbUrl: String
    ) {
        audioDownloader.startDownload(contentId, audioUrl)
        imageDownloader.prefetchImages(imageUrl, thumbUrl)
    }
}
