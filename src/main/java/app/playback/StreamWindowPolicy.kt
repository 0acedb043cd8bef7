/*
 * Decides whether a live stream type fits a playback window. Only an anchored stream with
 * timeshift must be near live; every other live type passes.
 */
package app.playback

import app.player.Media.StreamType
import app.player.PlaybackWindow

class StreamWindowPolicy {
    fun isValidForWindow(streamType: StreamType.LiveStreamType, playbackWindow: PlaybackWindow): Boolean {
        return when (streamType) {
            is StreamType.LiveStreamType.Anchored -> {
                if (streamType.hasTimeshift) playbackWindow.isNearLive() else true
            }

            is StreamType.LiveStreamType.Simple -> true
        }
    }
}
