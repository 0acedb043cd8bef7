package com.talviren.radio.talviren.android.screen.home.scroller;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * This class is a custom smooth scroller that aligns the target view to the end of the RecyclerView.
 *
 */
public class SnapToEndSmoothScroller extends LinearSmoothScroller {

    /**
     * Used for vertical scrolls that should stop with the target at the bottom edge.
     */
    public SnapToEndSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        // Only the vertical preference is overridden, so horizontal snapping keeps the default
        // behaviour.
        return SNAP_TO_END;
    }
}
