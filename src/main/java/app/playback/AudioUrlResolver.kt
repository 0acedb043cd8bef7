/*
 * Picks the audio URL to play for a stream type. Anchored live streams with timeshift get a URL
 * that StreamUrlSource rebuilds from the stream's end, falling back to the given URL if that
 * throws; every other type returns the input unchanged.
 */
package app.playback

import domain.StreamUrlSource
import app.player.Media

class AudioUrlResolver(
    private val audioUrlRepository: StreamUrlSource,
) {
    private fun resolveAudioUrl(
        streamType: Media.StreamType.LiveStreamType.Anchored,
        audioUrl: String,
    ): String {
        return if (streamType.hasTimeshift) {
            runCatching {
                audioUrlRepository.buildStreamUrl(audioUrl, streamType.end)
            }.getOrElse {
                audioUrl
            }
        } else audioUrl
    }

    fun resolveStreamUrl(audioUrl: String, streamType: Media.StreamType): String {
        // Anchored must be matched before LiveStreamType because it is a subtype of it; swapping
        // the order would skip the timeshift rebuild.
        return when (streamType) {
            is Media.StreamType.LiveStreamType.Anchored -> resolveAudioUrl(streamType, audioUrl)
            is Media.StreamType.LiveStreamType -> audioUrl
            is Media.StreamType.OnDemand -> audioUrl
        }
    }
}
