package com.talviren.radio.talviren.android.screen.starteddiffusions.callback

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.starteddiffusions.adapter.viewholder.StartedDiffusionViewHolder
import com.talviren.radio.talviren.android.screen.starteddiffusions.model.StartedDiffusionListItem

import com.talviren.design.utils.swipe.SwipeToDeleteCallback as SwipeItemCallback

/**
 * Only leftward swipes are handled; the deleted item is read from the tag
 * StartedDiffusionViewHolder.bind sets, so the cast throws if that tag is missing.
 */
class SwipeToDeleteItemCallback(
    onSwipedToDelete: (StartedDiffusionListItem.Diffusion) -> Unit,
) :
    SwipeItemCallback(

        swipeDirs = ItemTouchHelper.LEFT,
        onItemSwiped = { view, _, _ ->
            // The swiped view is the row's foreground; the row itself, its parent, carries the tag.
            onSwipedToDelete((view.parent as View).getTag(R.id.tag_started_diffusion_dto) as StartedDiffusionListItem.Diffusion)
        },

        ) {

    /**
     * Started diffusion items are the only ones that can be swiped.
     */
    fun isSwipeable(viewHolder: RecyclerView.ViewHolder): Boolean {
        return viewHolder is StartedDiffusionViewHolder
    }

    override fun getSwipeTargetView(viewHolder: RecyclerView.ViewHolder?): View? {
        // Null for other holders, matching isSwipeable.
        return (viewHolder as? StartedDiffusionViewHolder)?.foregroundLayout
    }
}
