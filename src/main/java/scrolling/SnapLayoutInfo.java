package scrolling;

/**
 * Interface for calculating the snap offset of a layout.
 */
public interface SnapLayoutInfo {
    /**
     * Calculates the offset to approach before snapping, chosen by the fling direction
     * between the closest snap positions on either side of the current position.
     *
     * @param velocity the fling velocity.
     *
     * @return the approach offset in pixels.
     */
    float approachOffset(float velocity);

    /**
     * Calculates the distance the fling should travel, in whole average item sizes,
     * in the direction of [velocity].
     *
     * @param velocity the fling velocity. Its sign gives the sign of the result.
     *
     * @return the distance in pixels, or zero.
     */
    float snapOffset(float velocity);
}
