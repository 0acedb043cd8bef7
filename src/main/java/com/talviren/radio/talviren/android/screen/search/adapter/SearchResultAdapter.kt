/*
 * Shows search results in a RecyclerView as header, show, diffusion and recent rows, each backed
 * by a SearchListItem whose dto is cast to the matching screen DTO. The public items list holds
 * the data, while itemViewTypes holds the view type of each entry; item count and view types are
 * read only from itemViewTypes, so it must be rebuilt whenever the list changes length or order.
 * setData replaces the whole list through a DiffUtil diff. The refresh and update methods change
 * single rows in place and notify only those positions, keeping each row's type so itemViewTypes
 * stays valid.
 */
package com.talviren.radio.talviren.android.screen.search.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.echoes.core.domain.history.model.getRemainingTimeInSeconds
import com.talviren.echoes.core.utils.extension.indexOfNullable
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.downloadpodcasts.data.dto.DownloadPodcastScreenDto
import com.talviren.radio.talviren.android.screen.search.SearchPresenter
import com.talviren.radio.talviren.android.screen.search.adapter.viewholder.SearchDiffusionViewHolder
import com.talviren.radio.talviren.android.screen.search.adapter.viewholder.SearchHeaderViewHolder
import com.talviren.radio.talviren.android.screen.search.adapter.viewholder.SearchRecentViewHolder
import com.talviren.radio.talviren.android.screen.search.adapter.viewholder.SearchShowViewHolder
import com.talviren.radio.talviren.android.screen.search.data.dto.SearchResultDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.search.data.dto.SearchResultHeaderScreenDto
import com.talviren.radio.talviren.android.screen.search.data.dto.SearchResultRecentScreenDto
import com.talviren.radio.talviren.android.screen.search.data.dto.SearchResultShowScreenDto
import com.talviren.radio.talviren.android.screen.search.items.model.SearchListItem
import com.talviren.radio.talviren.android.utils.FormatDurationUtils

/**
 * Each view holder gets the shared imageLoader and presenter; header holders get neither, and
 * recent holders get only the presenter.
 */
class SearchResultAdapter(
    private val imageLoader: ImageLoader,
    private val presenter: SearchPresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the adapter's own methods keep this list in step with itemViewTypes, so outside code
     * should change it through setData or clear.
     */
    val items: MutableList<SearchListItem> = mutableListOf()
    /**
     * Holds one view type per entry of items, in the same order, and is rebuilt by
     * updateItemViewTypes.
     */
    private var itemViewTypes: Array<Int> = arrayOf()

    /**
     * A viewType outside the four constants gets a holder wrapping an empty View, so that row
     * shows nothing instead of failing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_HEADER -> SearchHeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_search_header, parent, false)
            )
            TYPE_SHOW -> SearchShowViewHolder(
                imageLoader,
                presenter,
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_search_show, parent, false)
            )
            TYPE_DIFFUSION -> SearchDiffusionViewHolder(
                imageLoader,
                presenter,
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_search_diffusion, parent, false)
            )
            TYPE_RECENT -> SearchRecentViewHolder(
                presenter,
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_search_recent, parent, false)
            )
            else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the holder's current adapterPosition instead of the position argument, and skips
        // binding when it is out of range. For example, -1 for a holder no longer in the adapter
        // fails the 0 until itemCount check.
        holder.adapterPosition
            .takeIf { it in 0 until itemCount }
            ?.let { adapterPosition ->
                val dto = items[adapterPosition].dto
                // Each dto cast assumes the row type matches the holder type that getItemViewType
                // gave, and a mismatched dto would throw ClassCastException.
                when (holder) {
                    is SearchHeaderViewHolder -> holder.bind(dto as SearchResultHeaderScreenDto)
                    is SearchShowViewHolder -> holder.bind(dto as SearchResultShowScreenDto)
                    is SearchDiffusionViewHolder -> holder.bind(dto as SearchResultDiffusionScreenDto)
                    is SearchRecentViewHolder -> holder.bind(dto as SearchResultRecentScreenDto)
                }
            }
    }

    override fun getItemViewType(position: Int) = itemViewTypes[position]

    override fun getItemCount() = itemViewTypes.size

    /**
     * Diffs the incoming list against the current one, swaps the contents, sends the change
     * events, then recomputes the view types.
     */
    fun setData(items: List<SearchListItem>) {
        // DataDiffCallback takes the new list first and the old one second, the reverse of the
        // usual order.
        val result = DiffUtil.calculateDiff(DataDiffCallback(items, this.items))
        this.items.apply {
            clear()
            addAll(items)
        }
        result.dispatchUpdatesTo(this)
        // Until this runs, getItemCount and getItemViewType still reflect the previous list.
        updateItemViewTypes()
    }

    /**
     * Sets the matching diffusion's player state from the playback state. Every other diffusion
     * row that was PLAYING is reset to NOT_PLAYING, and rows in any other state are left alone.
     */
    fun refreshItemDiffusionPlayerState(
        currentPlayerDiffusionId: String?,
        currentPlayerPlaybackState: Int
    ) {
        items.forEachIndexed { index, item ->
            if (item.type != SearchListItem.Type.DIFFUSION || item.dto == null) return@forEachIndexed

            // The hard cast holds because the guard above lets through only DIFFUSION rows with a
            // non-null dto.
            val teamDiffusionDto = item.dto as SearchResultDiffusionScreenDto
            if (teamDiffusionDto.diffusionId == currentPlayerDiffusionId) {
                items[index] = SearchListItem(
                    SearchListItem.Type.DIFFUSION,
                    teamDiffusionDto.copy(
                        playerState = IDiffusionScreenDto.PlayerState.fromPlaybackState(
                            currentPlayerPlaybackState
                        )
                    )
                )
                notifyItemChanged(index)
            } else if (teamDiffusionDto.playerState == IDiffusionScreenDto.PlayerState.PLAYING) {
                items[index] = SearchListItem(
                    SearchListItem.Type.DIFFUSION,
                    teamDiffusionDto.copy(playerState = IDiffusionScreenDto.PlayerState.NOT_PLAYING)
                )
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Only the first row matched by diffusionHistoryMatcher is updated. Its duration becomes the
     * remaining time derived from the history, not the full length, and nothing happens when no
     * row matches or the dto is not a diffusion.
     */
    fun refreshItemDiffusionHistory(diffusionHistoryDto: DiffusionHistoryDto) {
        items.indexOfNullable { it.diffusionHistoryMatcher(diffusionHistoryDto) }?.let {
            (items[it].dto as? SearchResultDiffusionScreenDto)?.let { podcastDiffusionScreenDto ->
                items[it] = SearchListItem(
                    type = SearchListItem.Type.DIFFUSION,
                    dto = podcastDiffusionScreenDto.copy(
                        durationInMinutes = FormatDurationUtils.getDurationInMinutes(
                            diffusionHistoryDto.getRemainingTimeInSeconds()
                        ),
                        diffusionHistoryDto = diffusionHistoryDto
                    )
                )
                notifyItemChanged(it)
            }
        }
    }

    /**
     * Copies the download status and byte counts into the first matching diffusion row, so the
     * holder can redraw download progress for that row alone.
     */
    fun refreshDownloadPodcastStatus(downloadPodcastScreenDto: DownloadPodcastScreenDto) {
        items.indexOfNullable { it.downloadPodcastMatcher(downloadPodcastScreenDto) }?.let {
            (items[it].dto as? SearchResultDiffusionScreenDto)?.let { podcastDiffusionScreenDto ->
                items[it] = SearchListItem(
                    type = SearchListItem.Type.DIFFUSION,
                    dto = podcastDiffusionScreenDto.copy(
                        downloadStatus = downloadPodcastScreenDto.downloadStatus,
                        downloadDownloadedBytes = downloadPodcastScreenDto.downloadDownloadedBytes,
                        downloadTotalBytes = downloadPodcastScreenDto.downloadTotalBytes
                    )
                )
                notifyItemChanged(it)
            }
        }
    }

    /**
     * Marks every diffusion row whose id is in the given list as READY again. Each row is checked
     * against the whole list, so cost grows with rows times ids.
     */
    fun refreshDeletedDownloadPodcasts(deletedDownloadPodcastIds: List<String>) {
        items.forEachIndexed { index, item ->
            (item.dto as? SearchResultDiffusionScreenDto)?.let { podcastDiffusionScreenDto ->
                if (item.type == SearchListItem.Type.DIFFUSION &&
                    deletedDownloadPodcastIds.contains(podcastDiffusionScreenDto.diffusionId)
                ) {
                    items[index] =
                        SearchListItem(
                            type = item.type,
                            dto = podcastDiffusionScreenDto.copy(
                                downloadStatus = IDiffusionScreenDto.DownloadStatus.READY
                            )
                        )
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Empties the list and redraws everything without a diff, and itemViewTypes is emptied right
     * after so the count drops to zero.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
        updateItemViewTypes()
    }

    private fun updateItemViewTypes() {
        itemViewTypes = items.map { getViewTypeFromItems(it) }.toTypedArray()
    }

    /**
     * The when covers all four SearchListItem types, so every item maps to one of the companion
     * constants.
     */
    private fun getViewTypeFromItems(item: SearchListItem): Int =
        when (item.type) {
            SearchListItem.Type.HEADER -> TYPE_HEADER
            SearchListItem.Type.SHOW -> TYPE_SHOW
            SearchListItem.Type.DIFFUSION -> TYPE_DIFFUSION
            SearchListItem.Type.RECENT -> TYPE_RECENT
        }

    /**
     * Tells DiffUtil which rows are the same entry across two lists and whether their content
     * changed.
     */
    private class DataDiffCallback(
        private val newItems: List<SearchListItem>,
        private val oldItems: List<SearchListItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Rows are the same entry only if their types match and their per-type key matches: title
         * for header and recent rows, id for shows, diffusionId for diffusions. For example, a
         * header going from "Shows" to "Episodes" counts as a removal and an insertion, not a
         * change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            if (oldItem.type != newItem.type) {
                return false
            }

            if (oldItem.type == SearchListItem.Type.HEADER &&
                (oldItem.dto as SearchResultHeaderScreenDto).title !=
                (newItem.dto as SearchResultHeaderScreenDto).title
            ) {
                return false
            }

            if (oldItem.type == SearchListItem.Type.RECENT &&
                (oldItem.dto as SearchResultRecentScreenDto).title !=
                (newItem.dto as SearchResultRecentScreenDto).title
            ) {
                return false
            }

            if (oldItem.type == SearchListItem.Type.SHOW &&
                (oldItem.dto as SearchResultShowScreenDto).id !=
                (newItem.dto as SearchResultShowScreenDto).id
            ) {
                return false
            }

            if (oldItem.type == SearchListItem.Type.DIFFUSION &&
                (oldItem.dto as SearchResultDiffusionScreenDto).diffusionId !=
                (newItem.dto as SearchResultDiffusionScreenDto).diffusionId
            ) {
                return false
            }

            return true
        }

        /**
         * Compares the whole SearchListItem with ==, so a same-key row whose dto differs, such as
         * a new playerState, is reported as changed and rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    /**
     * Changes isFavourite on the existing dto object instead of replacing the item, then rebinds
     * that row. The hard cast assumes showIdMatcher matches only show rows.
     */
    fun updateFavouriteShowState(showId: String, isFavourite: Boolean) {
        items.indexOfNullable { it.showIdMatcher(showId) }?.let {
            (items[it].dto as SearchResultShowScreenDto).isFavourite = isFavourite
            notifyItemChanged(it)
        }
    }

    /**
     * Each constant is distinct, and getViewTypeFromItems and onCreateViewHolder must map the same
     * constants for rows to get their holders.
     */
    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_SHOW = 2
        private const val TYPE_DIFFUSION = 3
        private const val TYPE_RECENT = 4
    }
}
