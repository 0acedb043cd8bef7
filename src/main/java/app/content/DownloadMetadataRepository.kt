/*
 * Supplies download metadata from two sources: the remote service, queried for the mobile
 * platform, and a JSON string that the player has stored for the id. Each result goes through the
 * mapper, which has one method for each source.
 */
package app.content

import kotlinx.serialization.json.Json
import app.mapper.DownloadMetadataMapper
import dto.ContentMetadata
import app.enums.PlayerController
import app.storage.getMetadata
import app.repository.DownloadMetadataRepository as DownloadMetadataSource
import zenreto.Platform
import zenreto.ZenretoService

class DownloadMetadataRepository(
    private val playerProvider: PlayerProvider,
    private val downloadMetadataMapper: DownloadMetadataMapper,
    private val zenreto: ZenretoService,
    private val serializer: Json,
) : DownloadMetadataSource {
    private val player: PlayerController by lazy {
        playerProvider.player
    }

    override suspend fun fetchDownloadMetadata(id: String) =
        downloadMetadataMapper.mapRemoteMetadata(
            zenreto.fetchMetadata(Platform.Mobile, id),
        )

    /**
     * The stored string is decoded into ContentMetadata first, so text that is not valid JSON of
     * that shape throws before any mapping happens.
     */
    override suspend fun parseDownloadMetadata(id: String) =
        downloadMetadataMapper.mapPersistedMetadata(
            serializer.decodeFromString<ContentMetadata>(player.getMetadata(id)),
        )
}
