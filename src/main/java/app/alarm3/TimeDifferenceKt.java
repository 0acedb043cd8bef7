package app.alarm3;

import kotlin.time.Duration;

import kotlin.time.DurationKt;

import kotlin.time.DurationUnit;

import kotlinx.datetime.LocalTime;

public abstract class TimeDifferenceKt {
    /**
     * Difference of the two seconds-of-day values as a duration in seconds; a negative result means time
     * comes before otherwise.
     */
    public static final long secondsBetween(LocalTime time, LocalTime otherTime) {
        return computeSecondsBetween(time, otherTime);
    }

    private static final long computeSecondsBetween(LocalTime time, LocalTime otherTime) {
        Duration.Companion companion = Duration.Companion;
        return DurationKt.toDuration(time.toSecondOfDay() - otherTime.toSecondOfDay(), DurationUnit.SECONDS);
    }
}
