/*
 * Applies one download action to a content id: Add fetches that content's metadata and stores it,
 * Remove deletes the stored entry; either repository's exception becomes a failed Result.
 */
package app.usecase

import fr.talviren.domain.models.Action
import app.repository.DownloadMetadataRepository
import app.repository.DownloadRepository

class DownloadActionUseCase(
    private val downloadRepository: DownloadRepository,
    private val downloadMetadataRepository: DownloadMetadataRepository,
) {
    suspend fun runDownloadAction(download: Action.Download): Result<Unit> =
        runCatching {
            when (download.downloadAction) {
                // The fetch runs before the save, so if fetching throws, nothing is saved.
                Action.Download.DownloadAction.Add -> downloadRepository.saveMetadata(download.contentId, downloadMetadataRepository.fetchDownloadMetadata(download.contentId))
                Action.Download.DownloadAction.Remove -> downloadRepository.deleteById(download.contentId)
            }
        }
}
