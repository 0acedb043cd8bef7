/*
 * Adds spacing to track list items in a RecyclerView. A TrackItemView gets the spacing as its own
 * padding on all four sides; any other child gets it as an outer offset on all four sides, unless
 * it is at adapter position 0 or has no adapter position.
 */
package com.talviren.radio.talviren.android.screen.track

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.R
import trackitem.TrackItemView

class TrackSpaceDecorator(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Resolved from resources on the first getItemOffsets call and reused for every item after
     * that.
     */
    private val trackItemSpacing: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.default_track_item_spacing)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // For this type the adapter position is never checked, so a TrackItemView at position 0 is
        // padded as well, and its outRect stays zero.
        if (view is TrackItemView) {
            view.setPadding(
                trackItemSpacing,
                trackItemSpacing,
                trackItemSpacing,
                trackItemSpacing,
            )
        } else {
            // The first item gets no offset
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.right = trackItemSpacing
                outRect.bottom = trackItemSpacing
                outRect.left = trackItemSpacing
                outRect.top = trackItemSpacing
            }
        }
    }
}
