/*
 * Moves legacy downloads into the player's storage. Files listed by LegacyDownloadFileManager
 * become LegacyDownload items, and saveDownload stores each item's mapped metadata as JSON
 * together with its old file path. Deleting and listing files go straight to the file manager.
 */
package app.content

import dto.ContentMetadata
import java.io.File
import kotlinx.serialization.json.Json
import legacy.LegacyDownloadFileManager
import app.mapper.ContentMapper
import app.update.DownloadMetadata
import app.builder.LegacyDownload
import app.enums.PlayerController
import app.repository.LegacyDownloadRepository as EnableVendorIdHandler
import app.storage.saveMetadataWithLegacyPath

class DownloadRepository(
    private val legacyDownloadFileManager: LegacyDownloadFileManager,
    private val playerProvider: PlayerProvider,
    private val serializer: Json,
    private val metadataMapper: ContentMapper
) : EnableVendorIdHandler {
    /**
     * The controller is fetched from playerProvider once, on first use.
     */
    private val player by lazy {
        createPlayer()
    }

    private fun createPlayer(): PlayerController {
        return playerProvider.player
    }

    override fun deleteFile(filePath: String) {
        legacyDownloadFileManager.deleteFile(filePath)
    }

    override suspend fun saveDownload(
        item: LegacyDownload,
        downloadMetaData: DownloadMetadata
    ) {
        // Uses the same mapper-then-JSON encoding as ContentRepository.saveMetadata, but also
        // keeps the item's legacy file path next to its id.
        player.saveMetadataWithLegacyPath(
            item.downloadId,
            serializer.encodeToString(
                ContentMetadata.serializer(),
                metadataMapper.map(downloadMetaData)
            ),
            item.filePath
        )
    }

    override suspend fun getDownloadFiles(): List<File> {
        return legacyDownloadFileManager.getFiles()
    }

    /**
     * A legacy file is named after its download id, as DownloadUseCase reads it.
     */
    override suspend fun getAll(): List<LegacyDownload> =
        getDownloadFiles().map { file -> LegacyDownload(downloadId = file.nameWithoutExtension, filePath = file.path) }
}
