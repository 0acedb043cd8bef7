/*
 * Loads a downloaded media item from the local metadata table. The id selects a row, the row's
 * playerMetadata JSON is decoded into SerializableMedia, and SerializableMediaMapper turns that
 * into a MediaBuilder. Only on-demand ids can be loaded.
 */
package app.media

import app.media.model.SerializableMedia
import domain.LocalMediaRepository
import app.player.MediaId
import db.metadata.Metadata
import db.metadata.MetadataQueries
import item.builder.MediaBuilder
import kotlinx.serialization.json.Json

class LocalMediaDataSource(
    private val database: MetadataQueries,
    private val serializableMediaMapper: SerializableMediaMapper,
) : LocalMediaRepository {

    /**
     * Throws for live ids, and also through executeAsOne when no row matches the aod id.
     */
    private fun findEntity(mediaId: MediaId): Metadata =
        when (mediaId) {
            is MediaId.AodId -> database.metadataQueries().selectById(mediaId.aodId).executeAsOne()
            is MediaId.LiveId -> throw IllegalArgumentException("Cannot query local DB for Live Media")
        }

    /**
     * Reads the column that RemoteMediaDataSource.save writes, and throws if the text does not fit
     * SerializableMedia's serializer.
     */
    private fun deserialize(metadata: Metadata): SerializableMedia =
        Json.decodeFromString(SerializableMedia.serializer(), metadata.playerMetadata)

    override suspend fun load(mediaId: MediaId): MediaBuilder {
        val serializableMedia = findEntity(mediaId).let(::deserialize)
        return serializableMediaMapper.map(serializableMedia)
    }
}
