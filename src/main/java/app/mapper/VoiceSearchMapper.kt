/*
 * Maps a voice search response to media ids by its type: "playAod" yields an AodId and "playLive"
 * yields a LiveId for each playlist entry, in order, and any other type throws
 * IllegalArgumentException.
 */
package app.mapper

import app.player.MediaId
import zenreto.models.VoiceSearchResponse

class VoiceSearchMapper {

    fun mapVoiceSearch(voiceSearchResponse: VoiceSearchResponse): List<MediaId> {
        return when (voiceSearchResponse.type) {
            "playAod" -> voiceSearchResponse.playlist.map { MediaId.AodId(it.id) }
            "playLive" -> voiceSearchResponse.playlist.map { MediaId.LiveId(it.id) }
            else -> throw IllegalArgumentException(
                "VoiceSearchMapper received unsupported " +
                        "voiceSearchResponse of type ${voiceSearchResponse.type}"
            )
        }
    }

}
