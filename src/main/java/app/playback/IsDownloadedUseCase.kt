/*
 * Reports whether a content item's download has completed, and treats any thrown error as not
 * downloaded.
 */
package app.playback

import domain.DownloadStateRepository

public class IsDownloadedUseCase(
    private val downloadStateRepository: DownloadStateRepository,
) {
    public suspend fun isDownloaded(contentId: String): Boolean =
        runCatching { downloadStateRepository.isDownloadCompleted(contentId) }
            .getOrElse { false }
}
