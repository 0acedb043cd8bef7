/*
 * Turns the stored download ids into a page by fetching each id's metadata and passing the list to
 * the layout repository, wrapped in a Result.
 */
package app.usecase

import app.layout5.HighlightContainerBuilder
import app.repository.DownloadLayoutRepository
import app.repository.DownloadMetadataRepository
import app.repository.DownloadListStateRepository
import app.update.DownloadMetadata

class DownloadListLoader(
    private val downloadListStateRepository: DownloadListStateRepository,
    private val downloadMetadataRepository: DownloadMetadataRepository,
    private val downloadLayoutRepository: DownloadLayoutRepository,
) {

    /**
     * Int.MAX_VALUE keeps every id; a negative page makes take throw, and a null layout result
     * becomes a failure via requireNotNull.
     */
    suspend fun fetchDownloadList(page: Int = Int.MAX_VALUE): Result<HighlightContainerBuilder> {
        return runCatching {
            val items = loadDownloadItems(page)
            downloadLayoutRepository.downloadsPage(items)
        }.mapCatching { requireNotNull(it) }
    }

    /**
     * Loads the metadata of the first [page] downloaded item ids.
     */
    private suspend fun loadDownloadItems(page: Int): List<DownloadMetadata> {
        val baseItemIds = downloadListStateRepository.downloads
            .take(page)
        // One fetch per id, run in stored order.
        return baseItemIds.map { itemId ->
            downloadMetadataRepository.fetchDownloadMetadata(itemId)
        }
    }
}
