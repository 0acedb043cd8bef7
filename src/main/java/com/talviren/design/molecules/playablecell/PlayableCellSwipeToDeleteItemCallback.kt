/*
 * Sets up left-only swipe-to-delete for playable cells. The swiped view's tag holds its
 * PlayableCellProperty, which is passed with the adapter position to onSwipedToDelete. The tag
 * must be set before a swipe, because the hard cast throws otherwise.
 */
package com.talviren.design.molecules.playablecell

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cell.PlayableCellProperty
import com.talviren.design.R
import com.talviren.design.utils.swipe.SwipeToDeleteCallback

class PlayableCellSwipeToDeleteItemCallback(
    onSwipedToDelete: (PlayableCellProperty, Int) -> Unit,
) : SwipeToDeleteCallback(
    swipeDirs = ItemTouchHelper.LEFT,
    onItemSwiped = { view, position, _ ->
        // The swiped cell's property is stored as a tag on its view
        val playableCellProperty =
            view.getTag(R.id.tag_swipe_to_delete_item_playable_cell) as PlayableCellProperty

        onSwipedToDelete.invoke(playableCellProperty, position)
    },
) {

    override fun getSwipeTargetView(viewHolder: RecyclerView.ViewHolder?): View? {
        // Other holder types give null through the safe cast, so only PlayableCellViewHolder items
        // expose a swipe view.
        return (viewHolder as? PlayableCellAdapter.PlayableCellViewHolder)?.getSwipeView()
    }
}
