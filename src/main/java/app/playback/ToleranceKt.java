package app.playback;

import kotlin.time.Duration;

import kotlin.time.DurationKt;

import kotlin.time.DurationUnit;

public abstract class ToleranceKt {
    /**
     * Fixed 500 ms duration, built once when the class loads.
     */
    private static final long tolerance;

    static {
        Duration.Companion companion = Duration.Companion;
        tolerance = DurationKt.toDuration(500, DurationUnit.MILLISECONDS);
    }

    public static final long getTolerance() {
        return tolerance;
    }
}
