package app.alarm3;

import Yg.Duration;

import Yg.DurationKt;

import Yg.DurationUnit;

import nh.o_2;

public abstract class TimeDifferenceKt {
    /**
     * Difference of the two h() values as a duration in seconds; a negative result means time
     * comes before otherwise.
     */
    public static final long secondsBetween(o_2 time, o_2 otherTime) {
        return computeSecondsBetween(time, otherTime);
    }

    private static final long computeSecondsBetween(o_2 time, o_2 otherTime) {
        Duration.Companion companion = Duration.Companion;
        return DurationKt.s(time.h() - otherTime.h(), DurationUnit.SECONDS);
    }
}
