package app.playback;

import kotlin.time.Duration;

import kotlin.time.DurationKt;

import kotlin.time.DurationUnit;

import app.player.PlaybackWindow;

import app.player.PlaybackWindows;

import kotlinx.datetime.Instant;

public abstract class LiveWindowKt {
    /**
     * Reports whether playback sits within 38 seconds of the live edge.
     */
    public static final boolean isNearLive(PlaybackWindow playbackWindow) {
        return computeIsNearLive(playbackWindow);
    }

    private static final boolean computeIsNearLive(PlaybackWindow playbackWindow) {
        Instant liveEdge = playbackWindow.getLiveEdge();
        // With no live edge, or no known position, the window counts as near live.
        if (liveEdge == null) {
            return true;
        }
        Instant currentPosition = PlaybackWindows.currentPosition(playbackWindow);
        if (currentPosition == null) {
            return true;
        }
        // Distance from the current position to the live edge, for example 40 s gives false and 30
        // s gives true.
        long distance = liveEdge.i(currentPosition);
        Duration.Companion companion = Duration.Companion;
        // The comparison is strict, so a distance of exactly 38 seconds is not near live.
        return Duration.i(distance, DurationKt.toDuration(38, DurationUnit.SECONDS)) < 0;
    }
}
