/*
 * Holds one shared default duration of thirty minutes. It is built once in the static initializer
 * and returned as Kotlin's packed long Duration value.
 */
package analytics.hits;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class TimeConstants {
    private static final long DEFAULT_DURATION;

    static {
        Duration.Companion companion = Duration.Companion;
        DEFAULT_DURATION = DurationKt.toDuration(30, DurationUnit.MINUTES);
    }

    public static final long getDefaultDuration() {
        return DEFAULT_DURATION;
    }
}
