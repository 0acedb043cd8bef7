/*
 * Describes a request to play media by id with optional timing, and because the constructor is
 * internal, instances come from PlaybackTimingBuilder.build.
 */
package app.player

import item.builder.PlaybackTimingBuilder
import kotlin.time.Duration

data class MediaRequest internal constructor(
    val mediaId: MediaId,
    val playbackRange: ClosedRange<Duration>?,
    val startPosition: Duration?,
    val isInManualQueue: Boolean,
) {
    companion object {

        fun fromMedia(media: Media): MediaRequest {
            // configure copies only the playback range and start position from media, while the id
            // is passed straight to build.
            return builder { configure(media, this) }.build(media.mediaId)
        }

        private fun configure(media: Media, builder: PlaybackTimingBuilder) {
            builder.setPlaybackRange(media.playbackRange)
            builder.setStartPosition(media.startPosition)
        }

        fun builder(
            block: PlaybackTimingBuilder.() -> Unit = {}
        ): PlaybackTimingBuilder {
            return PlaybackTimingBuilder().apply(block)
        }
    }
}
