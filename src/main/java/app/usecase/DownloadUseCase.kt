/*
 * Migrates legacy download files. Each file listed by LegacyDownloadRepository becomes a
 * LegacyDownload keyed by its file name. If the state repository already reports that id as
 * Downloaded, the file is deleted; otherwise fresh metadata is fetched and the download is saved
 * with it.
 */
package app.usecase

import app.builder.DownloadState
import app.builder.LegacyDownload
import app.repository.DownloadMetadataRepository
import app.repository.DownloadStateRepository
import app.repository.LegacyDownloadRepository

class DownloadUseCase(
    private val legacyDownloadRepository: LegacyDownloadRepository,
    private val downloadMetadataRepository: DownloadMetadataRepository,
    private val downloadStateRepository: DownloadStateRepository,
) {
    /**
     * A failure here is returned as a failed Result, which downloadAll ignores, so the loop moves
     * on to the next file.
     */
    private suspend fun downloadItem(legacyDownload: LegacyDownload): Result<Unit> = kotlin.runCatching {
        val newMetadata = downloadMetadataRepository.fetchDownloadMetadata(legacyDownload.downloadId)
        legacyDownloadRepository.saveDownload(legacyDownload, newMetadata)
    }

    /**
     * The loop stops early, and this Result fails, only when listing files, reading a state or
     * deleting a file throws.
     */
    suspend fun downloadAll(): Result<Unit> = kotlin.runCatching {
        legacyDownloadRepository.getDownloadFiles().map { file ->
            // A legacy file is named after its download id.
            LegacyDownload(downloadId = file.nameWithoutExtension, filePath = file.path)
        }.forEach { download ->
            when (downloadStateRepository.getDownloadState(download.downloadId)) {
                is DownloadState.Downloaded -> legacyDownloadRepository.deleteFile(download.filePath)
                else -> downloadItem(download)
            }
        }
    }
}
