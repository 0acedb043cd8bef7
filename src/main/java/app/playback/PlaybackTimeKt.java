package app.playback;

import kotlin.time.Duration;

import kotlin.time.DurationKt;

import kotlin.time.DurationUnit;

import app.player.PlaybackWindow;

public abstract class PlaybackTimeKt {
    /**
     * True when the duration's magnitude is at most one second, so both -1 s and +1 s count.
     */
    public static final boolean isWithinOneSecond(long duration) {
        return checkWithinOneSecond(duration);
    }

    public static final long timeBetweenMarks(PlaybackWindow playbackWindow) {
        return computeTimeBetween(playbackWindow);
    }

    private static final boolean checkWithinOneSecond(long duration) {
        // The absolute value is taken first so a negative offset is measured by its size.
        long absolute = Duration.o(duration);
        return Duration.i(absolute, DurationKt.toDuration(1, DurationUnit.SECONDS)) <= 0;
    }

    /**
     * Time left in the window, computed as media duration minus progress, for example 300 s - 120
     * s = 180 s.
     */
    private static final long computeTimeBetween(PlaybackWindow playbackWindow) {
        return Duration.L(playbackWindow.getMediaDuration(), playbackWindow.getProgressInWindow());
    }
}
