/*
 * Writes and deletes downloaded-media rows. save maps a Media to SerializableMedia, encodes it as
 * JSON into playerMetadata and stores it with the app metadata under the on-demand id.
 * LocalMediaDataSource later decodes that same column.
 */
package app.media

import app.media.model.SerializableMedia
import domain.MetadataStore
import app.player.Media
import app.player.MediaId
import db.metadata.MetadataQueries
import kotlinx.serialization.json.Json

class RemoteMediaDataSource(
    private val mediaMapper: MediaMapper,
    private val downloadDatabase: MetadataQueries,
) : MetadataStore {
    private fun serialize(media: Media): String =
        Json.encodeToString(
            SerializableMedia.serializer(),
            mediaMapper.map(media),
        )

    override fun save(media: Media, appMetadata: String): Unit {
        // The cast throws ClassCastException for a live id, so only on-demand media can be saved.
        val mediaId = media.mediaId as MediaId.AodId
        // The insert notifies the listeners itself, after the row is written.
        downloadDatabase.metadataQueries().insertMetadata(
            id = mediaId.aodId,
            playerMetadata = serialize(media),
            appMetadata = appMetadata,
        )
    }

    override fun remove(mediaId: String): Unit {
        // Deletes by the raw id string, the same value save stores as the row id.
        downloadDatabase.metadataQueries().deleteMetadata(mediaId)
    }
}
