/*
 * Strategy for where a snapped item should sit: calculateOffset gives the item offset, in pixels,
 * that counts as aligned. CenterAlignment holds one shared instance. That instance centers the
 * item in the layout size minus both paddings.
 */
package scrolling;

public interface SnapAlignment {
    final public static class CenterAlignment {
        static final CenterAlignment INSTANCE = new CenterAlignment();

        private static final SnapAlignment alignment = new SnapAlignment() {
            @Override
            public int calculateOffset(int layoutSize, int itemSize, int beforeContentPadding, int afterContentPadding, int itemIndex) {
                return centerOffset(layoutSize, itemSize, beforeContentPadding, afterContentPadding, itemIndex);
            }
        };

        private CenterAlignment() {
        }

        private static final int centerOffset(int layoutSize, int itemSize, int beforeContentPadding, int afterContentPadding, int itemIndex) {
            // Integer math: layout 1000, paddings 40 and 60 and item 300 give 900/2 − 150 = 300.
            // An item of 301 also halves to 150, since division rounds toward zero.
            return (layoutSize - beforeContentPadding - afterContentPadding) / 2 - itemSize / 2;
        }

        public final SnapAlignment getAlignment() {
            return alignment;
        }
    }

    /**
     * CENTER is the holder, not an alignment itself; call CENTER.getAlignment() to get the
     * SnapAlignment.
     */
    CenterAlignment CENTER = CenterAlignment.INSTANCE;
    int calculateOffset(int layoutSize, int itemSize, int beforeContentPadding, int afterContentPadding, int itemIndex);
}
