package com.talviren.design.episodecell.callback

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.talviren.design.R
import cb.EpisodeCellAdapter
import cb.EpisodeCellScreenDto
import db.SwipeCallback

/**
 * This class can be used to support the swipe of an episode and delete it from the list.
 *
 * @param onSwipedToDelete called when the item is swiped and must be deleted from list.
 */
public class SwipeToDeleteItemCallback(
    onSwipedToDelete: (episodeCell: EpisodeCellScreenDto, position: Int) -> Unit,
) : SwipeCallback(
    swipeDirs = ItemTouchHelper.LEFT,
    onSwipedToDelete = { swipeableView, position, _ ->
        val episode = swipeableView.getTag(R.id.tag_swipe_to_delete_item_episode_cell)
            as EpisodeCellScreenDto
        onSwipedToDelete(episode, position)
    },
) {

    /**
     * Get the view of the swipable view inside view holder.
     */
    override fun getSwipeableView(viewHolder: RecyclerView.ViewHolder?): View? {
        // Only EpisodeCellAdapter.ViewHolder items can be swiped. Any other holder returns null
        // here, and the unchecked tag cast in the constructor relies on EpisodeCellView.bind
        // having stored the dto.
        return (viewHolder as? EpisodeCellAdapter.ViewHolder)?.swipeableView
    }
}
