package com.talviren.design.playablecell

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cell.PlayableCellAdapter
import cell.PlayableCellScreenDto
import com.talviren.design.R
import swipe.SwipeToDeleteItemCallback

/**
 * Swipe-to-delete callback for [PlayableCellView] items.
 *
 * @param onSwipedToDelete a handler called with the swiped item's dto and its position.
 */
class PlayableCellSwipeToDeleteItemCallback(
    onSwipedToDelete: (dto: PlayableCellScreenDto, position: Int) -> Unit,
) : SwipeToDeleteItemCallback(
    swipeDirs = ItemTouchHelper.LEFT,
    onSwipedToLeft = { view, position, _ ->
        val dto = view.getTag(R.id.tag_swipe_to_delete_item_playable_cell) as PlayableCellScreenDto
        onSwipedToDelete(dto, position)
    },
) {

    // Returns null for holders of any other type.
    override fun getSwipeableView(viewHolder: RecyclerView.ViewHolder): View? =
        (viewHolder as? PlayableCellAdapter.ViewHolder)?.swipeableView
}
