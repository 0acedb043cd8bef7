/*
 * Turns a left swipe on a download-podcast row into a delete request. When the base swipe callback
 * reports a swipe, the DTO stored in the passed view's tag goes to onSwipedToDelete with the
 * position. getSwipeTargetView supplies the row's foreground layout.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts.callback

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.downloadpodcasts.adapter.viewholder.DownloadPodcastViewHolder
import com.talviren.radio.talviren.android.screen.downloadpodcasts.data.dto.DownloadPodcastScreenDto
import com.talviren.design.utils.swipe.SwipeToDeleteCallback as SimpleSwipeCallback

class SwipeToDeleteItemCallback(
    onSwipedToDelete: (DownloadPodcastScreenDto, position: Int) -> Unit,
) : SimpleSwipeCallback(
    swipeDirs = ItemTouchHelper.LEFT,
    onItemSwiped = { foregroundView, position, _ ->
        val podcast = foregroundView.getTag(R.id.tag_download_podcast_downloadpodcastscreendto) as DownloadPodcastScreenDto
        onSwipedToDelete(podcast, position)
    },
) {

    // Other view holder types get null here.
    override fun getSwipeTargetView(viewHolder: RecyclerView.ViewHolder?): View? =
        (viewHolder as? DownloadPodcastViewHolder)?.foregroundLayout
}
