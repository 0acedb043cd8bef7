/*
 * Lets a downloaded-podcast row be swiped left to delete it. The base SwipeToDeleteCallback
 * reports the swiped view and its adapter position. This subclass reads the row's
 * DownloadPodcastUiModel from that view and passes both to onSwipedToDelete.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts.callback

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.downloadpodcasts.adapter.viewholder.DownloadPodcastViewHolder
import downloaditem.DownloadPodcastUiModel
import com.talviren.design.utils.swipe.SwipeToDeleteCallback

class SwipeToDeleteItemSwipedCallback(onSwipedToDelete: (DownloadPodcastUiModel, Int) -> Unit) : SwipeToDeleteCallback(
    swipeDirs = ItemTouchHelper.LEFT,
    onItemSwiped = { view, position, _ ->
        // The swiped row's model is stored as a tag on its view.
        val downloadPodcastUiModel =
            view.getTag(R.id.tag_download_podcast_downloadpodcastscreendto) as DownloadPodcastUiModel
        onSwipedToDelete.invoke(downloadPodcastUiModel, position)
    }
) {
    // Only the foreground layout of a DownloadPodcastViewHolder is offered as the swipe target;
    // any other holder type, or null, yields null.
    override fun getSwipeTargetView(viewHolder: RecyclerView.ViewHolder?): View? {
        return (viewHolder as? DownloadPodcastViewHolder)?.foregroundLayout
    }
}
