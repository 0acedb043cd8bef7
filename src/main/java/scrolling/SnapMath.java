package scrolling;

public abstract class SnapMath {
    /**
     * Calculate the distance from the [offset] to the snap position of
     * the item.
     *
     * @param layoutSize the size of the layout
     * @param beforeContentPadding the content padding before the content
     * @param afterContentPadding the content padding after the content
     * @param itemSize the size of the item
     * @param offset the offset of the item in pixels
     * @param itemIndex the index of the item
     * @param snapPosition the position that defines the snap goal, given the item's
     *  size, container layout size, and before/after container padding.
     *
     * @return the signed distance in pixels from the snap position given by [snapPosition]
     * to [offset].
     */
    public static final float distanceToSnap(int layoutSize, int beforeContentPadding, int afterContentPadding, int itemSize, int offset, int itemIndex, SnapAlignment snapPosition) {
        // The result is negative when the item sits before its snap position, positive after it,
        // and zero when aligned. Example: offset 250 with a snap offset of 300 gives -50.
        return (float)offset - snapPosition.calculateOffset(layoutSize, itemSize, beforeContentPadding, afterContentPadding, itemIndex);
    }
}
