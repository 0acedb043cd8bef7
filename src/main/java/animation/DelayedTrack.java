/*
 * Stores a finite animation spec with a millisecond count and, when vectorized, passes both to
 * OffsetTrack.
 */
package animation;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;
import org.jetbrains.annotations.NotNull;

final class DelayedTrack implements FiniteAnimationSpec {
	private final FiniteAnimationSpec track;
	private final int delayMillis;

	public DelayedTrack(FiniteAnimationSpec track, int delayMillis) {
		this.track = track;
		this.delayMillis = delayMillis;
	}

	@Override
	@NotNull
	public VectorizedFiniteAnimationSpec vectorize(@NotNull TwoWayConverter converter) {
		// Widening to long before multiplying keeps large counts from overflowing int: 3000 ms
		// becomes 3,000,000,000 ns, which is past the int limit.
		return new OffsetTrack(this.track.vectorize(converter),
				(long) this.delayMillis * 1000000L);
	}
}
