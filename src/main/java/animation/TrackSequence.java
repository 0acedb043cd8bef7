/*
 * Plays several vectorized specs one after another on a single timeline, where each entry pairs a
 * start time in nanoseconds with a spec. Value and velocity queries go to the entry active at the
 * play time, together with the time elapsed since that entry's start. The duration runs to the end
 * of the final entry.
 */
package animation;

import java.util.List;
import java.util.ListIterator;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

final class TrackSequence implements VectorizedFiniteAnimationSpec {
    private final List<Pair<Long, VectorizedFiniteAnimationSpec>> entries;

    public TrackSequence(List<Pair<Long, VectorizedFiniteAnimationSpec>> entries) {
        this.entries = entries;
    }

    // last entry starting at or before the play time, or the first entry if none does
    private final Pair findEntry(long playTimeNanos) {
        // Scans backwards from the end and stops at the first entry whose start is not after
        // playTimeNanos. Example: with starts of 0, 300 and 600 ms and a play time of 450 ms, the
        // scan skips 600 and returns 300.
        List $this$findLast$iv = this.entries;
        ListIterator iterator$iv = $this$findLast$iv.listIterator($this$findLast$iv.size());
        Object element;

        do {
            if (!iterator$iv.hasPrevious()) {
                element = null;
                break;
            }

            element = iterator$iv.previous();
        } while (((Number) ((Pair) element).getFirst()).longValue() > playTimeNanos);

        Pair found = (Pair) element;
        // A play time before every start falls back to the first entry, which then gets a negative
        // local time. An empty list makes first throw NoSuchElementException.
        return found == null ? (Pair) CollectionsKt.first(this.entries) : found;
    }

    @Override
    public long getDurationNanos(@NotNull AnimationVector initialValue, @NotNull AnimationVector targetValue, @NotNull AnimationVector initialVelocity) {
        // Example: if the last entry starts at 600 ms and lasts 200 ms, the duration is 800 ms. An
        // empty list throws here too.
        Pair lastEntry = (Pair) CollectionsKt.last(this.entries);
        return ((Number) lastEntry.getFirst()).longValue()
                + ((VectorizedFiniteAnimationSpec) lastEntry.getSecond()).getDurationNanos(initialValue, targetValue, initialVelocity);
    }

    @Override
    @NotNull
    public AnimationVector getValueFromNanos(long playTimeNanos, @NotNull AnimationVector initialValue, @NotNull AnimationVector targetValue, @NotNull AnimationVector initialVelocity) {
        Pair entry = this.findEntry(playTimeNanos);
        long start = ((Number) entry.getFirst()).longValue();
        // In the 450 ms example, the 300 ms entry is asked for its value at 150 ms.
        return (AnimationVector) ((VectorizedFiniteAnimationSpec) entry.getSecond()).getValueFromNanos(playTimeNanos - start, initialValue, targetValue, initialVelocity);
    }

    @Override
    @NotNull
    public AnimationVector getVelocityFromNanos(long playTimeNanos, @NotNull AnimationVector initialValue, @NotNull AnimationVector targetValue, @NotNull AnimationVector initialVelocity) {
        Pair entry = this.findEntry(playTimeNanos);
        long start = ((Number) entry.getFirst()).longValue();
        return (AnimationVector) ((VectorizedFiniteAnimationSpec) entry.getSecond()).getVelocityFromNanos(playTimeNanos - start, initialValue, targetValue, initialVelocity);
    }
}
