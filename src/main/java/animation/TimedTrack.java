/*
 * Turns a list of (start millisecond, spec) pairs into a TrackSequence. It vectorizes each spec
 * with the same converter and converts each start time to nanoseconds, keeping list order.
 */
package animation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;
import kotlin.Pair;
import kotlin.TuplesKt;
import org.jetbrains.annotations.NotNull;

final class TimedTrack implements FiniteAnimationSpec {
    /**
     * Order matters: TrackSequence chooses tracks by list position, taking the last entry that
     * starts at or before the play time, and it reads the total duration from the final entry.
     */
    private final List<Pair<Integer, FiniteAnimationSpec>> entries;

    public TimedTrack(List<Pair<Integer, FiniteAnimationSpec>> entries) {
        this.entries = entries;
    }

    @Override
    @NotNull
    public VectorizedFiniteAnimationSpec vectorize(@NotNull TwoWayConverter converter) {
        List $this$map$iv = this.entries;
        Collection destination$iv$iv = new ArrayList($this$map$iv.size());

        for (Object item$iv$iv : $this$map$iv) {
            Pair pair = (Pair) item$iv$iv;
            int timeMillis = ((Number) pair.getFirst()).intValue();
            FiniteAnimationSpec track = (FiniteAnimationSpec) pair.getSecond();

            // start offset converted from milliseconds to nanoseconds
            Pair<Long, VectorizedFiniteAnimationSpec> entry = TuplesKt.to(
                    (long) timeMillis * 1000000L,
                    track.vectorize(converter));

            destination$iv$iv.add(entry);
        }

        // A fresh list is built on each call, and entries itself is left as is.
        return new TrackSequence((List<Pair<Long, VectorizedFiniteAnimationSpec>>) destination$iv$iv);
    }
}
