/*
 * Converts a player MediaId into its serializable counterpart, choosing the subtype by variant and
 * copying its single identifier.
 */
package app.media

import app.media.model.SerializableMediaId
import app.player.MediaId

/**
 * Maps [MediaId] to [SerializableMediaId]
 */
class MediaIdMapper {

    /**
     * AodId goes to SerializableAod with its aodId, and LiveId goes to SerializableLive with its
     * stationId.
     */
    fun map(mediaId: MediaId) = when (mediaId) {
        is MediaId.AodId -> mapContentId(mediaId)
        is MediaId.LiveId -> mapEpisodeId(mediaId)
    }

    private fun mapContentId(stationId: MediaId.AodId) =
        SerializableMediaId.SerializableAod(
            aodId = stationId.aodId
        )

    private fun mapEpisodeId(stationId: MediaId.LiveId) =
        SerializableMediaId.SerializableLive(
            stationId = stationId.stationId
        )
}
