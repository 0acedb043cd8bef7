/*
 * Checks whether a position offset added to a playback window's progress passes a per-stream-type
 * test: live streams ask StreamWindowPolicy about a shifted window, and on-demand streams compare
 * against media duration.
 */
package app.playback

import app.player.Media
import app.player.PlaybackWindow
import kotlin.time.Duration

class LiveEdgeChecker(private val isLiveOnEdgeUseCase: StreamWindowPolicy) {
    fun isLiveOnEdgeFor(
        liveEdgePosition: Duration,
        streamType: Media.StreamType,
        playbackWindow: PlaybackWindow,
    ): Boolean = when (streamType) {
        is Media.StreamType.LiveStreamType -> isNotLiveOnEdge(
            playbackWindow,
            liveEdgePosition,
            streamType,
        )
        is Media.StreamType.OnDemand -> isPositionBeforeEnd(playbackWindow, liveEdgePosition)
    }

    /**
     * Strict comparison: progress 10s plus position 5s against duration 20s gives 15s < 20s, true;
     * a sum of exactly 20s gives false.
     */
    private fun isPositionBeforeEnd(playbackWindow: PlaybackWindow, position: Duration): Boolean =
        (playbackWindow.progressInWindow + position) < playbackWindow.mediaDuration

    /**
     * Returns the negation of the policy's verdict for a window copy whose progress is advanced by
     * liveEdgePosition.
     */
    private fun isNotLiveOnEdge(
        playbackWindow: PlaybackWindow,
        liveEdgePosition: Duration,
        streamType: Media.StreamType.LiveStreamType,
    ): Boolean = !isLiveOnEdgeUseCase.isValidForWindow(
        streamType,
        playbackWindow.copy(progressInWindow = playbackWindow.progressInWindow + liveEdgePosition),
    )
}
