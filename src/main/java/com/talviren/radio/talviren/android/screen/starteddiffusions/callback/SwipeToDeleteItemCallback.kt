package com.talviren.radio.talviren.android.screen.starteddiffusions.callback

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.starteddiffusions.adapter.viewholder.StartedDiffusionViewHolder
import com.talviren.radio.talviren.android.screen.starteddiffusions.model.StartedDiffusionListItem

import swipe.SwipeItemCallback

/**
 * Only leftward swipes are handled; the deleted item is read from the tag
 * StartedDiffusionViewHolder.bind sets, so the cast throws if that tag is missing.
 */
class SwipeToDeleteItemCallback(
    onSwipedToDelete: (StartedDiffusionListItem.Diffusion) -> Unit,
) :
    SwipeItemCallback(

        swipeDirs = ItemTouchHelper.LEFT,
        swipeCallback = { view, _, _ ->
            onSwipedToDelete(view.getTag(R.id.tag_started_diffusion_dto) as StartedDiffusionListItem.Diffusion)
        },

        ) {

    /**
     * Started diffusion items are the only ones that can be swiped.
     */
    override fun isSwipeable(viewHolder: RecyclerView.ViewHolder): Boolean {
        return viewHolder is StartedDiffusionViewHolder
    }

    override fun getForegroundView(viewHolder: RecyclerView.ViewHolder): ConstraintLayout? {
        // Null for other holders, matching isSwipeable.
        return (viewHolder as? StartedDiffusionViewHolder)?.foregroundLayout
    }
}
