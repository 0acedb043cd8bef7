/*
 * Static helpers for animation specs. negate flips the sign of every component of a Compose
 * AnimationVector, and createTrack and delayTrack wrap specs in TimedTrack and DelayedTrack.
 */
package animation;

import java.util.List;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.AnimationVector3D;
import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.animation.core.FiniteAnimationSpec;
import org.jetbrains.annotations.NotNull;

public abstract class AnimationVectors {
    @NotNull
    public static final AnimationVector negate(@NotNull AnimationVector $this$negate) {
        return negateVector($this$negate);
    }

    /**
     * Each list element is a Pair of a start time in milliseconds and a FiniteAnimationSpec.
     * Vectorizing the result yields a TrackSequence.
     */
    public static final FiniteAnimationSpec createTrack(List $this$createTrack) {
        return new TimedTrack($this$createTrack);
    }

    /**
     * Builds a new vector of the same dimension with each component multiplied by -1. For example,
     * a 2D vector (3, -1.5) becomes (-3, 1.5), and the input is left unchanged.
     */
    private static final AnimationVector negateVector(AnimationVector vector) {
        if (vector instanceof AnimationVector1D) {
            return new AnimationVector1D((-1) * ((AnimationVector1D) vector).getValue());
        }
        if (vector instanceof AnimationVector2D) {
            return new AnimationVector2D((-1) * ((AnimationVector2D) vector).getV1(),
                    (-1) * ((AnimationVector2D) vector).getV2());
        }
        if (vector instanceof AnimationVector3D) {
            return new AnimationVector3D((-1) * ((AnimationVector3D) vector).getV1(), (-1) * ((AnimationVector3D) vector).getV2(),
                    (-1) * ((AnimationVector3D) vector).getV3());
        }
        if (vector instanceof AnimationVector4D) {
            return new AnimationVector4D((-1) * ((AnimationVector4D) vector).getV1(), (-1) * ((AnimationVector4D) vector).getV2(),
                    (-1) * ((AnimationVector4D) vector).getV3(), (-1) * ((AnimationVector4D) vector).getV4());
        }
        // Only the one- to four-dimensional vector classes are handled; any other AnimationVector
        // subclass ends up here.
        throw new RuntimeException("Unknown AnimationVector: " + vector);
    }

    public static final FiniteAnimationSpec delayTrack(FiniteAnimationSpec $this$delay, int delayMillis) {
        return new DelayedTrack($this$delay, delayMillis);
    }
}
