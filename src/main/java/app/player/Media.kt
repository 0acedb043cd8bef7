/*
 * Describes one playable item with its texts, artwork, audio source, timing, speed and allowed
 * player controls, while streamType separates on-demand audio from live streams, which may be
 * anchored between two instants.
 */
package app.player

import item.builder.MediaBuilder
import kotlinx.datetime.Instant
import kotlin.time.Duration

data class Media(
    val mediaId: MediaId,
    val subTitle: String?,
    val title: String,
    val description: String,
    val image: Image,
    val logo: Logo,
    val castArtwork: String,
    val paint: Paint2,
    val audioUrl: String,
    val streamType: StreamType,
    val analytics: Analytics?,
    val playbackRange: ClosedRange<Duration>?,
    val startPosition: Duration,
    val vastAdUrl: String?,
    val isInManualQueue: Boolean,
    val playbackSpeed: PlaybackSpeed,
    val availableActions: List<PlayerControl>
) {

    companion object {
        /**
         * Runs block on a fresh MediaBuilder and returns that configured builder rather than a
         * finished Media.
         */
        fun builder(block: MediaBuilder.() -> Unit): MediaBuilder {
            return MediaBuilder().apply(block)
        }
    }

    sealed interface StreamType {

        sealed interface LiveStreamType : StreamType {

            data class Anchored(
                val start: Instant,
                val end: Instant,
                val hasTimeshift: Boolean,
            ) : LiveStreamType

            data object Simple : LiveStreamType
        }

        data object OnDemand : StreamType
    }
}
