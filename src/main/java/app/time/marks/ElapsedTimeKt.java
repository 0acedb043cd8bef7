package app.time.marks;

import app.builder.ElapsedMark;

import kotlin.time.Duration;

import kotlin.NoWhenBranchMatchedException;

/**
 * Turns an ElapsedMark into a duration value, mapping each of its three kinds to a long.
 */
public abstract class ElapsedTimeKt {
    public static final long elapsed(ElapsedMark elapsedMark) {
        return readElapsed(elapsedMark);
    }

    private static final long readElapsed(ElapsedMark elapsedMark) {
        long elapsed;
        // Unknown and Zero read fixed Duration constants; only Measured carries its own duration.
        if (elapsedMark instanceof ElapsedMark.Unknown) {
            elapsed = Duration.Companion.c();
        } else if (elapsedMark instanceof ElapsedMark.Measured) {
            elapsed = ((ElapsedMark.Measured) elapsedMark).getDuration();
        } else {
            // Any ElapsedMark that is not Unknown, Measured or Zero throws instead of returning a
            // default.
            if (!(elapsedMark instanceof ElapsedMark.Zero)) {
                throw new NoWhenBranchMatchedException();
            }
            elapsed = Duration.Companion.a();
        }
        return elapsed;
    }
}
