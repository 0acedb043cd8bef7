/*
 * Range, start and queue flag are optional and default to null, null and false. The media id comes
 * only at build, so one builder can produce requests for several ids with the same timing.
 */
package item.builder

import app.player.MediaId
import app.player.MediaRequest
import kotlin.time.Duration

/**
 * Collects the optional timing of a media request; build gives the request for a media id.
 */
class PlaybackTimingBuilder {
    private var playbackRange: ClosedRange<Duration>? = null
    private var startPosition: Duration? = null
    private var inManualQueue: Boolean = false

    fun setPlaybackRange(playbackRange: ClosedRange<Duration>?) {
        this.playbackRange = playbackRange
    }

    fun setStartPosition(startPosition: Duration?) {
        this.startPosition = startPosition
    }

    fun setInManualQueue(inManualQueue: Boolean) {
        this.inManualQueue = inManualQueue
    }

    fun build(mediaId: MediaId): MediaRequest = MediaRequest(mediaId, playbackRange, startPosition, inManualQueue)
}
