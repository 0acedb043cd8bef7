/*
 * Converts between MediaId variants and the prefixed string ids Media3 items carry; the two
 * functions invert each other for live and aod ids.
 */
package media.mapping

import app.player.MediaId

class MediaIdMapper {
    fun fromAndroidMediaId(androidMediaId: String): MediaId {
        return when {
            // E.g. "live_42" gives LiveId("42"); removePrefix strips only the first occurrence.
            androidMediaId.startsWith("live_") -> MediaId.LiveId(androidMediaId.removePrefix("live_"))
            androidMediaId.startsWith("aod_") -> MediaId.AodId(androidMediaId.removePrefix("aod_"))
            else -> error("Couldn't create MediaId from '$androidMediaId'")
        }
    }

    fun toAndroidMediaId(mediaId: MediaId): String {
        return when (mediaId) {
            is MediaId.LiveId -> "live_${mediaId.stationId}"
            is MediaId.AodId -> "aod_${mediaId.aodId}"
        }
    }
}
