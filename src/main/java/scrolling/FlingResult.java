/*
 * Immutable pair of a result value and an AnimationState; the fling animators in this package cast
 * completed animation results to this type.
 */
package scrolling;

import androidx.compose.animation.core.AnimationState;

final class FlingResult {
    private final Object value;
    private final AnimationState state;

    public FlingResult(Object memo, AnimationState sourceUiState) {
        this.value = memo;
        this.state = sourceUiState;
    }

    public final Object getValue() { return value; }
    public final AnimationState getState() { return state; }
    /**
     * Returns the same field as getState.
     */
    public final AnimationState getAnimationState() { return this.state; }
}
