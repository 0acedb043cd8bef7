/*
 * Sets horizontal gaps between favourite-show cells in the library grid. For each child, the
 * decoration reads the header count and view type from the LibraryAdapter. It turns the position
 * into a column and splits a fixed spacing into left and right insets.
 */
package com.talviren.radio.talviren.android.screen.library.view

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.screen.library.adapter.LibraryAdapter
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.library.data.dto.LibraryItemDto

class FavouriteSpacesItemDecoration(
    resources: Resources,
) : RecyclerView.ItemDecoration() {

    /**
     * Spacing and span count are read from resources on first use and kept afterwards.
     */
    private val itemSpacingLazy = lazy { resources.getDimensionPixelSize(R.dimen.library_item_favourite_show_spacing) }
    private val itemSpacing: Int get() = itemSpacingLazy.value
    private val spanCountLazy = lazy { resources.getInteger(R.integer.library_recyclerview_column_count) }
    private val spanCount: Int get() = spanCountLazy.value

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With any other adapter, the offsets stay at zero.
        val adapter = parent.adapter as? LibraryAdapter ?: return
        val headerCount = adapter.getHeaderCount()

        val position = parent.getChildAdapterPosition(view)
        val index = position - headerCount

        // Position 0 and NO_POSITION (-1), which getChildAdapterPosition can return, get no
        // insets.
        if (position > 0) {
            // View types are treated as ordinals of LibraryItemDto.Type.
            val type = LibraryItemDto.Type.values()[adapter.getItemViewType(position)]
            when (type) {
                LibraryItemDto.Type.FAVOURITE_SHOW, LibraryItemDto.Type.FAVOURITE_SHOW_ADD_BUTTON -> {
                    // Spreads the spacing evenly so every column keeps the same width
                    val column = index % spanCount
                    // With spanCount 3 and spacing 30, the left/right insets are 0/20 for column
                    // 0, 10/10 for column 1 and 20/0 for column 2. Each cell gives up 20, and each
                    // gap between neighbours is 30.
                    outRect.left = column * itemSpacing / spanCount
                    outRect.right = itemSpacing - (column + 1) * itemSpacing / spanCount
                }
                else -> {
                }
            }
        }
    }
}
