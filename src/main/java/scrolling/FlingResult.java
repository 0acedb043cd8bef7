package scrolling;

import animation.AddTopBarMenuActionHandler;

final class FlingResult {
    private final Object value;
    private final AddTopBarMenuActionHandler state;

    /**
     * Pairs the value a fling ended at with the animation state it ended in.
     */
    public FlingResult(Object memo, AddTopBarMenuActionHandler sourceUiState) {
        this.value = memo;
        this.state = sourceUiState;
    }

    public final Object getValue() { return value; }
    public final AddTopBarMenuActionHandler getState() { return state; }
    /**
     * Returns the same object as getState.
     */
    public final AddTopBarMenuActionHandler getAnimationState() { return this.state; }
}
