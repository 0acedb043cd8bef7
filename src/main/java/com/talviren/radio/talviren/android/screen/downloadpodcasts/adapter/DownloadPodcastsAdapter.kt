/*
 * Keeps the downloaded-podcast rows for a RecyclerView in a mutable list and tells the view about
 * each change. Each public method edits that one shared items list and then sends the matching
 * notification, matching rows by podcastId. Bulk removal uses a DiffUtil result computed between
 * the current and the filtered list. Both removal methods call onNoItem whenever the list is empty
 * afterward.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup

import com.talviren.radio.talviren.android.screen.downloadpodcasts.adapter.viewholder.DownloadPodcastViewHolder
import downloaditem.DownloadPodcastUiModel

class DownloadPodcastsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<DownloadPodcastUiModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DownloadPodcastViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolderPosition = holder.adapterPosition
        // Skips binding when the holder's adapter position lies outside the list, for example -1
        // while the holder has no position.
        if (viewHolderPosition < 0 || viewHolderPosition >= itemCount) return
        (holder as DownloadPodcastViewHolder).bind(items[viewHolderPosition])
    }

    override fun getItemCount(): Int = items.size

    fun setData(items: List<DownloadPodcastUiModel>) {
        this.items.clear()
        this.items.addAll(items)
        this.notifyDataSetChanged()
    }

    fun addData(item: DownloadPodcastUiModel, position: Int) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    fun clear() {
        items.clear()
        this.notifyDataSetChanged()
    }

    fun removeItem(downloadPodcastId: String, onNoItem: () -> Unit = {}) {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.podcastId == downloadPodcastId) {
                // The index is read before the removal, so notifyItemRemoved gets the row's
                // position in the list as it was.
                val index = items.indexOf(item)
                iterator.remove()
                notifyItemRemoved(index)
            }
        }

        // This runs even if no id matched, as long as the list is empty afterward.
        if (items.isEmpty()) {
            onNoItem()
        }
    }

    fun removeItems(downloadPodcastIds: List<String>, onNoItem: () -> Unit = {}) {
        val newItems: MutableList<DownloadPodcastUiModel> =
            items.filterNot { downloadPodcastIds.contains(it.podcastId) }.toMutableList()
        val diffUtilCallback = DataDiffCallback(newItems, items)
        // The diff must be calculated before items is cleared, because the callback holds this
        // same list as oldItems and would otherwise compare against an empty list.
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)

        if (items.isEmpty()) {
            onNoItem()
        }
    }

    fun refreshItem(downloadPodcastUiModel: DownloadPodcastUiModel) {
        items.forEachIndexed { index, downloadPodcastScreen ->
            if (downloadPodcastScreen.podcastId == downloadPodcastUiModel.podcastId) {
                // Every entry with the matching podcastId is replaced in place, and if none
                // matches nothing is notified.
                items[index] = downloadPodcastUiModel
                notifyItemChanged(index)
            }
        }
    }

    private class DataDiffCallback(
        private val newItems: List<DownloadPodcastUiModel>,
        private val oldItems: List<DownloadPodcastUiModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Identity is by podcastId and contents by equality, so a row that keeps its id but has
         * changed fields counts as a change rather than a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].podcastId == newItems[newItemPosition].podcastId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }
}
