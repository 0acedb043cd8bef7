/*
 * Returns an item's main-axis length from its packed size: the height under Router.Vertical, the
 * width under any other orientation.
 */
package scrolling;

import layout.ItemLayoutInfo;
import scroll.Router;
import units.PackedSize;

public abstract class OrientationSizes {
    public static final int mainAxisSize(ItemLayoutInfo sizeInfo, Router orientation) {
        return orientation == Router.Vertical ? PackedSize.height(sizeInfo.size()) : PackedSize.width(sizeInfo.size());
    }
}
