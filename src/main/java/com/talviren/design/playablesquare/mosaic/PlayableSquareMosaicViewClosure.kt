package com.talviren.design.playablesquare.mosaic

import androidx.recyclerview.widget.GridLayoutManager

/**
 * A GridLayoutManager override that forces a vertically non-scrollable grid.
 **/
public class PlayableSquareMosaicViewClosure protected constructor() : GridLayoutManager(null, 1) {

    /**
     * Returning false stops the grid from scrolling vertically, so the enclosing layout scrolls
     * the whole mosaic instead.
     */
    override fun canScrollVertically() = false
}
