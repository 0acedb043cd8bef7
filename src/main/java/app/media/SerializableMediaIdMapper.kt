/*
 * Restores a MediaId from its serialized form. On-demand entries become AodId carrying their aod
 * id, and live entries become LiveId carrying their station id.
 */
package app.media

import app.media.model.SerializableMediaId
import app.player.MediaId

class SerializableMediaIdMapper {
    fun map(serializableMediaId: SerializableMediaId): MediaId =
        when (serializableMediaId) {
            is SerializableMediaId.SerializableAod -> {
                MediaId.AodId(serializableMediaId.aodId)
            }

            is SerializableMediaId.SerializableLive -> {
                MediaId.LiveId(serializableMediaId.stationId)
            }
        }
}
