/*
 * Runs a vectorized spec over a fixed window of offsetNanos, mapping play time t to wrapped time
 * offsetNanos minus t.
 */
package animation;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;
import org.jetbrains.annotations.NotNull;

final class OffsetTrack implements VectorizedFiniteAnimationSpec {
	private final VectorizedFiniteAnimationSpec track;
	private final long offsetNanos;

	public OffsetTrack(VectorizedFiniteAnimationSpec track, long offsetNanos) {
		this.track = track;
		this.offsetNanos = offsetNanos;
	}

	@Override
	public long getDurationNanos(@NotNull AnimationVector initialValue, @NotNull AnimationVector targetValue, @NotNull AnimationVector initialVelocity) {
		// The reported duration is the offset alone, whatever the wrapped spec's own duration is.
		return this.offsetNanos;
	}

	// plays the wrapped track backwards, with start and target swapped
	@Override
	@NotNull
	public AnimationVector getValueFromNanos(long playTimeNanos, @NotNull AnimationVector initialValue, @NotNull AnimationVector targetValue, @NotNull AnimationVector initialVelocity) {
		// Example: with an offset of 250 ms and a play time of 100 ms, the wrapped spec is sampled
		// at 150 ms; at a play time of 250 ms it is sampled at 0.
		return this.track.getValueFromNanos(this.offsetNanos - playTimeNanos, targetValue, initialValue, initialVelocity);
	}

	@Override
	@NotNull
	public AnimationVector getVelocityFromNanos(long playTimeNanos, @NotNull AnimationVector initialValue, @NotNull AnimationVector targetValue, @NotNull AnimationVector initialVelocity) {
		// The velocity is negated because wrapped time runs opposite to play time, which flips the
		// sign of the rate.
		return AnimationVectors.negate(this.track.getVelocityFromNanos(this.offsetNanos - playTimeNanos, targetValue, initialValue, initialVelocity));
	}
}
