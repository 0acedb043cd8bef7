package app.playback;

import Yg.Duration;

import Yg.DurationKt;

import Yg.DurationUnit;

public abstract class ToleranceKt {
    /**
     * Fixed 500 ms duration, built once when the class loads.
     */
    private static final long tolerance;

    static {
        Duration.Companion companion = Duration.Companion;
        tolerance = DurationKt.s(500, DurationUnit.MILLISECONDS);
    }

    public static final long getTolerance() {
        return tolerance;
    }
}
