package com.talviren.radio.talviren.android.screen.downloadpodcasts.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.echoes.core.domain.history.model.getRemainingTimeInSeconds
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto.PlayerState
import com.talviren.radio.talviren.android.screen.downloadpodcasts.DownloadPodcastsPresenter
import com.talviren.radio.talviren.android.screen.downloadpodcasts.adapter.viewholder.DownloadPodcastViewHolder
import com.talviren.radio.talviren.android.screen.downloadpodcasts.data.dto.DownloadPodcastScreenDto
import com.talviren.radio.talviren.android.utils.FormatDurationUtils

class DownloadPodcastsAdapter(
    private val imageLoader: ImageLoader,
    private val presenter: DownloadPodcastsPresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is public and mutable. Changing it without a matching notify call leaves the
     * RecyclerView out of sync.
     */
    val items: MutableList<DownloadPodcastScreenDto> = mutableListOf()

    private var selectionMode = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_download_podcast, parent, false)
        return DownloadPodcastViewHolder(imageLoader, presenter, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // adapterPosition is -1 while an update is still pending, so the bind is skipped instead
        // of indexing out of range.
        val viewHolderPosition = holder.adapterPosition
        if (viewHolderPosition < 0 || viewHolderPosition >= itemCount) return
        (holder as DownloadPodcastViewHolder).bind(items[viewHolderPosition], selectionMode)
    }

    override fun getItemCount(): Int = items.size

    fun setData(items: List<DownloadPodcastScreenDto>) {
        this.items.clear()
        this.items.addAll(items)
        this.notifyDataSetChanged()
    }

    fun addData(item: DownloadPodcastScreenDto, position: Int) {
        // position must be within 0..items.size, otherwise add throws IndexOutOfBoundsException.
        items.add(position, item)
        notifyItemInserted(position)
    }

    fun updateData(item: DownloadPodcastScreenDto) {
        items.forEachIndexed { index, downloadPodcast ->
            if (downloadPodcast.diffusionId == item.diffusionId) {
                // We keep the selected property untouched
                items[index] = item.copy(isSelectedToBeDeleted = downloadPodcast.isSelectedToBeDeleted)
                notifyItemChanged(index)
            }
        }
    }

    fun clear() {
        items.clear()
        this.notifyDataSetChanged()
    }

    fun removeItem(downloadPodcastId: String, onNoItem: () -> Unit = {}) {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.diffusionId == downloadPodcastId) {
                // The index is read before iterator.remove() so that notifyItemRemoved gets the
                // position the row had while still shown. The loop keeps going, so every entry
                // with a matching id is removed.
                val index = items.indexOf(item)
                iterator.remove()
                notifyItemRemoved(index)
            }
        }

        // onNoItem runs whenever the list ends up empty, even if nothing matched and the list was
        // already empty.
        if (items.isEmpty()) {
            onNoItem()
        }
    }

    fun removeItems(downloadPodcastIds: List<String>, onNoItem: () -> Unit = {}) {
        // Every id in downloadPodcastIds is dropped in one pass, so all removals are animated
        // together. Ids not in the list are ignored.
        val newItems: MutableList<DownloadPodcastScreenDto> =
            items.filterNot { downloadPodcastIds.contains(it.diffusionId) }.toMutableList()
        // DataDiffCallback keeps a reference to items itself as the old list, so the diff must be
        // calculated before items is cleared; otherwise both lists would hold the same entries and
        // no removal would be dispatched.
        val diffUtilCallback = DataDiffCallback(newItems, items)
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)

        if (items.isEmpty()) {
            onNoItem()
        }
    }

    fun refreshItem(downloadPodcastScreenDto: DownloadPodcastScreenDto) {
        items.forEachIndexed { index, downloadPodcastScreen ->
            if (downloadPodcastScreen.diffusionId == downloadPodcastScreenDto.diffusionId) {
                items[index] = downloadPodcastScreenDto
                notifyItemChanged(index)
            }
        }
    }

    fun refreshItemDiffusionPlayerState(currentPlayerDiffusionId: String?, currentPlayerPlaybackState: Int) {
        items.forEachIndexed { index, downloadPodcast ->
            if (downloadPodcast.diffusionId == currentPlayerDiffusionId) {
                // update the player state of the current diffusion
                items[index] = downloadPodcast.copy(
                    playerState = PlayerState.fromPlaybackState(
                        currentPlayerPlaybackState
                    )
                )
                notifyItemChanged(index)
            } else if (downloadPodcast.playerState == PlayerState.PLAYING) {
                // any other item still marked as playing is reset to not playing
                items[index] = downloadPodcast.copy(playerState = PlayerState.NOT_PLAYING)
                notifyItemChanged(index)
            }
        }
    }

    fun refreshItemDiffusionHistory(diffusionHistoryDto: DiffusionHistoryDto) {
        items.forEachIndexed { index, downloadPodcastScreenDto ->
            if (downloadPodcastScreenDto.diffusionId == diffusionHistoryDto.diffusionId) {
                items[index] = downloadPodcastScreenDto.copy(
                    manifestationRemainingTime = FormatDurationUtils.getDurationInMinutes(diffusionHistoryDto.getRemainingTimeInSeconds()),
                    diffusionHistoryDto = diffusionHistoryDto
                )
                notifyItemChanged(index)
            }
        }
    }

    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
        // Leaving selection mode clears every selection so that none carries over into the next
        // selection.
        if (!selectionMode) {
            items.forEachIndexed { index, downloadPodcastScreenDto ->
                items[index] = downloadPodcastScreenDto.copy(isSelectedToBeDeleted = false)
            }
        }
        // Every row is rebound because the selection mode changes how each holder is drawn.
        notifyItemRangeChanged(0, items.size)
    }

    fun setSelectionDownloadPodcast(downloadId: String?, onSelectionCompleted: (Int) -> Unit = {}) {
        // A null or unknown id toggles nothing, but the callback still receives the current
        // selected count.
        val index = items.indexOfFirst { it.diffusionId == downloadId }
        if (index != -1) {
            items[index] =
                    items[index].copy(isSelectedToBeDeleted = !items[index].isSelectedToBeDeleted)
            notifyItemChanged(index)
        }

        val selectedCount = items.count { it.isSelectedToBeDeleted }
        onSelectionCompleted(selectedCount)
    }

    /**
     * Keys are positions at the time of the call and stop matching once rows are inserted or
     * removed.
     */
    fun getSelectedDownloadPodcasts(): Map<Int, DownloadPodcastScreenDto> {
        val selectedDownloadPodcasts = mutableMapOf<Int, DownloadPodcastScreenDto>()
        items.forEachIndexed { index, downloadPodcastScreenDto ->
            if (downloadPodcastScreenDto.isSelectedToBeDeleted) {
                selectedDownloadPodcasts[index] = downloadPodcastScreenDto
            }
        }
        return selectedDownloadPodcasts
    }

    private class DataDiffCallback(
        private val newItems: List<DownloadPodcastScreenDto>,
        private val oldItems: List<DownloadPodcastScreenDto>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Rows are identified by diffusionId. Content equality uses the data class equals, so all
         * fields are compared.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].diffusionId == newItems[newItemPosition].diffusionId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }
}
