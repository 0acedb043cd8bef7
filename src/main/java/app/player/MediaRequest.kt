package app.player

import item.builder.PlaybackTimingBuilder
import range.DateRange
import kotlin.time.Duration

internal data class MediaRequest private constructor(
    val mediaId: MediaId,
    val playbackRange: DateRange?,
    val startPosition: Duration?,
    val inManualQueue: Boolean,
) {
    companion object {

        fun fromMedia(media: Media): MediaRequest {
            // Builds a request carrying only the media's playback range and start position; the
            // builder's build takes the id separately, so the id always matches the media.
            return build { configure(media, this) }.build(media.id)
        }

        private fun configure(media: Media, builder: PlaybackTimingBuilder) {
            builder.setPlaybackRange(media.playbackRange)
            builder.setStartPosition(media.startPosition)
        }

        fun build(
            block: PlaybackTimingBuilder.() -> Unit = {}
        ): PlaybackTimingBuilder {
            return PlaybackTimingBuilder().apply(block)
        }
    }
}
