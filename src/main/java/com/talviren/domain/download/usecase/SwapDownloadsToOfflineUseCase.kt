/*
 * Points the media provider at local files for each DOWNLOADED record, making one swapToOffline
 * call per record that has a usable path.
 */
package com.talviren.domain.download.usecase

import com.talviren.domain.download.model.DownloadDataStatus
import javax.inject.Inject
import com.talviren.domain.download.DownloadRepository
import com.talviren.domain.player.provider.MediaProviderContract

class SwapDownloadsToOfflineUseCase @Inject constructor(
    private val downloadRepository: DownloadRepository,
    private val mediaProvider: MediaProviderContract,
) {
    suspend operator fun invoke() {
        downloadRepository.getAll(
            arrayOf(DownloadDataStatus.DOWNLOADED),
        ).forEach { downloadPodcastEntity ->
            val filePath = downloadPodcastEntity.filePath
            // Records with a null or empty path are skipped, which leaves those tracks as they
            // were.
            if (!filePath.isNullOrEmpty()) {
                mediaProvider.swapToOffline(
                    trackId = downloadPodcastEntity.id,
                    localPath = filePath,
                )
            }
        }
    }
}
