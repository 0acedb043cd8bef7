/*
 * Feeds a RecyclerView for a show screen with a header row, diffusion rows and a trailing progress
 * row, all held as ShowListItem entries in one list. Whole-list changes (setData, showProgress,
 * hideProgress) build a new list and diff it against the current one with DataDiffCallback. They
 * then swap the contents, dispatch the updates and rebuild the parallel itemViewTypes list that
 * getItemViewType and getItemCount read. The per-row refresh methods instead replace matching
 * entries by index and notify each changed position. Row clicks go to the presenter, and the
 * header's expanded flag is kept here so a newly created header holder starts in the last reported
 * state.
 */
package com.talviren.radio.talviren.android.screen.show.adapter

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.echoes.core.domain.history.model.getRemainingTimeInSeconds
import com.talviren.radio.talviren.android.screen.common.adapter.viewholder.ProgressViewHolder
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.diffusion.model.TransitionDiffusionDto
import com.talviren.radio.talviren.android.screen.show.ShowPresenter
import com.talviren.radio.talviren.android.screen.show.ShowTabFragment
import com.talviren.radio.talviren.android.screen.show.data.dto.DiffusionOrShowScreenDto
import com.talviren.radio.talviren.android.screen.show.adapter.listener.OnShowListItemActionListener
import com.talviren.radio.talviren.android.screen.show.adapter.viewholder.ShowDiffusionViewHolder
import com.talviren.radio.talviren.android.screen.show.adapter.viewholder.ShowHeaderViewHolder
import com.talviren.radio.talviren.android.screen.show.data.dto.ShowDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.show.items.model.ShowListItem
import com.talviren.radio.talviren.android.utils.FormatDurationUtils
import java.util.concurrent.atomic.AtomicBoolean

class ShowAdapter(
    private val presenter: ShowPresenter
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    OnShowListItemActionListener {

    private val items = mutableListOf<ShowListItem>()

    /**
     * Read only when a header holder is created; written by the header's callback and by
     * setIsHeaderExpanded.
     */
    private val headerExpanded = AtomicBoolean(false)
    /**
     * Holds one view type per entry of items, in the same order; getItemCount uses its size, so it
     * is rebuilt after every change that can alter the length or order of items.
     */
    private var itemViewTypes = mutableListOf<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Any view type not listed below gets a holder over an empty View, which
            // onBindViewHolder leaves unbound because it matches no branch.
            TYPE_HEADER ->
                ShowHeaderViewHolder(parent, headerExpanded.get(), this)
            TYPE_DIFFUSION -> ShowDiffusionViewHolder.create(parent, presenterListener, false)
            TYPE_PROGRESS -> ProgressViewHolder(parent)
            else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ignores positions outside the range given by itemViewTypes before items is indexed.
        if (position < 0 || position >= itemCount) return
        // The holder's class picks which ShowListItem field is read; diffusion rows get two
        // lambdas, one opening details through a TransitionDiffusionDto and one starting playback
        // by id.
        when (holder) {
            is ShowHeaderViewHolder -> holder.bind(items[position].headerDto)
            is ProgressViewHolder -> holder.bind(items[position].progressColor)
            is ShowDiffusionViewHolder -> items[position].diffusionDto.let { dto ->
                holder.bind(dto, { presenter.onDiffusionItemClick(dto.toTransitionDto()) }, { presenter.onDiffusionItemPlayClick(dto.diffusionId) })
            }
        }
    }

    // The diffusion rows' clicks, as the show tab's holder reports them.
    private val presenterListener = object : ShowTabFragment.ShowTabListener {
        // Playback is requested by the diffusion id alone; the navigation argument is not passed
        // on.
        override fun onAodClicked(
            navigationDiffusion: NavigationBottomSheet.NavigationDiffusion.Aod,
            dto: DiffusionOrShowScreenDto.ShowDiffusionScreenDto,
        ) = presenter.onDiffusionItemPlayClick(dto.diffusionId)

        override fun onInfoClicked(dto: DiffusionOrShowScreenDto.ShowDiffusionScreenDto) =
            presenter.onDiffusionItemClick(TransitionDiffusionDto(dto.diffusionId, dto.diffusionTitle, dto.diffusionDate))

        // Series, reference and search clicks do nothing from this adapter.
        override fun onSerieClicked(dto: DiffusionOrShowScreenDto.ShowSerieScreenDto) = Unit

        override fun onReferenceClicked(dto: DiffusionOrShowScreenDto.ShowReferenceScreenDto) = Unit

        override fun onSearchClicked() = Unit
    }

    /**
     * Carries only the id, title and date needed to open a diffusion's details.
     */
    private fun ShowDiffusionScreenDto.toTransitionDto() = TransitionDiffusionDto(diffusionId, diffusionTitle, diffusionDate)

    override fun getItemViewType(position: Int): Int = itemViewTypes[position]

    override fun getItemCount() = itemViewTypes.size

    /**
     * Stores the header's new state without notifying, so the bound header row is not redrawn
     * here.
     */
    override fun onHeaderItemExpanded(isExpanded: Boolean) {
        headerExpanded.set(isExpanded)
    }

    /**
     * Appends one progress row unless the list is empty or already ends with one, so repeated
     * calls add at most one. For example, [header, d1, d2] becomes [header, d1, d2, progress], and
     * the diff reports one insertion at index 3.
     */
    fun showProgress(@ColorRes progressColor: Int) {
        val newData = items.toMutableList()
        if (newData.isEmpty() || newData[items.size - 1].type == ShowListItem.Type.PROGRESS) return
        newData.add(ShowListItem(progressColor))

        // The diff is computed before items is cleared, because the callback reads items as the
        // old list.
        val res = DiffUtil.calculateDiff(DataDiffCallback(newData, items))
        items.clear()
        items.addAll(newData)
        res.dispatchUpdatesTo(this)
        updateItemViewTypes()
    }

    /**
     * Removes the progress row only when it is last; an empty list or any other last row leaves
     * everything as it is.
     */
    fun hideProgress() {
        val newData = items.toMutableList()
        if (newData.isEmpty() || newData[items.size - 1].type != ShowListItem.Type.PROGRESS) return
        newData.removeAt(items.size - 1)

        val res = DiffUtil.calculateDiff(DataDiffCallback(newData, items))
        items.clear()
        items.addAll(newData)
        res.dispatchUpdatesTo(this)
        updateItemViewTypes()
    }

    fun setIsHeaderExpanded(isHeaderExpanded: Boolean) {
        this.headerExpanded.set(isHeaderExpanded)
    }

    fun isHeaderExpanded(): Boolean {
        return headerExpanded.get()
    }

    /**
     * A null list is ignored and the current rows stay, while an empty list removes all rows
     * through the diff.
     */
    fun setData(items: List<ShowListItem>?) {
        if (items == null) return
        val res = DiffUtil.calculateDiff(DataDiffCallback(items, this.items))
        this.items.clear()
        this.items.addAll(items)
        res.dispatchUpdatesTo(this)
        updateItemViewTypes()
    }

    private fun updateItemViewTypes() {
        itemViewTypes = items.asSequence().map {
            getViewTypeFromItems(it)
        }.toMutableList()
    }

    private fun getViewTypeFromItems(item: ShowListItem): Int {
        return when (item.type) {
            ShowListItem.Type.HEADER -> TYPE_HEADER
            ShowListItem.Type.DIFFUSION -> TYPE_DIFFUSION
            ShowListItem.Type.PROGRESS -> TYPE_PROGRESS
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so later changes made here show through
     * it.
     */
    fun getItems(): List<ShowListItem> = items

    /**
     * Takes the new list first and the old list second, the reverse of the getters' order.
     */
    private class DataDiffCallback(
        private val newItems: List<ShowListItem>,
        private val oldItems: List<ShowListItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Rows of different types never match, while two header or two progress rows always match.
         * Diffusion rows match only on equal diffusionId, so a changed diffusion at the same id is
         * reported as a change rather than a move.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (oldItems[oldItemPosition].type != newItems[newItemPosition].type) return false
            if (newItems[newItemPosition].type != ShowListItem.Type.DIFFUSION) return true
            return oldItems[oldItemPosition].diffusionDto.diffusionId ==
                newItems[newItemPosition].diffusionDto.diffusionId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Relies on ShowListItem equality to decide whether a matched row must be rebound.
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }

    /**
     * Replaces every entry whose diffusion id matches and notifies each one; assigning by index
     * leaves the list's size unchanged during the loop.
     */
    fun refreshDiffusion(showDiffusionScreenDto: ShowDiffusionScreenDto) {
        items.forEachIndexed { position, item ->

            if (item.diffusionDto?.diffusionId == showDiffusionScreenDto.diffusionId) {
                items[position] = ShowListItem(showDiffusionScreenDto)
                notifyItemChanged(position)
            }
        }
    }

    /**
     * The row with the current player's id takes the state mapped from the playback int. Any other
     * row marked PLAYING becomes NOT_PLAYING, and other states on other rows are left alone.
     */
    fun refreshItemDiffusionPlayerState(currentPlayerDiffusionId: String?, currentPlayerPlaybackState: Int) {
        items.forEachIndexed { position, item ->
            val diffusionScreenDto = item.diffusionDto
            if (item.type != ShowListItem.Type.DIFFUSION || diffusionScreenDto == null) {
                return@forEachIndexed
            }
            if (diffusionScreenDto.diffusionId == currentPlayerDiffusionId) {
                items[position] = ShowListItem(
                    diffusionScreenDto.copy(
                        playerState = IDiffusionScreenDto.PlayerState.fromPlaybackState(
                            currentPlayerPlaybackState
                        )
                    )
                )
                notifyItemChanged(position)
            } else if (diffusionScreenDto.playerState == IDiffusionScreenDto.PlayerState.PLAYING) {
                items[position] = ShowListItem(
                    diffusionScreenDto.copy(
                        playerState = IDiffusionScreenDto.PlayerState.NOT_PLAYING
                    )
                )
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Converts the history's remaining seconds to minutes through FormatDurationUtils and stores
     * the history itself on the matching diffusion rows.
     */
    fun refreshItemDiffusionHistory(diffusionHistoryDto: DiffusionHistoryDto) {
        items.forEachIndexed { position, item ->
            if (item.type == ShowListItem.Type.DIFFUSION && item.diffusionDto?.diffusionId == diffusionHistoryDto.diffusionId) {
                val diffusionScreenDto =
                    item.diffusionDto.copy(
                        manifestationRemainingTime = FormatDurationUtils.getDurationInMinutes(
                            diffusionHistoryDto.getRemainingTimeInSeconds()
                        ),
                        diffusionHistoryDto = diffusionHistoryDto
                    )
                items[position] = ShowListItem(diffusionScreenDto)
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Diffusion rows whose id is in the deleted list go back to download status READY.
     */
    fun refreshDeletedDownloadPodcasts(deletedDownloadPodcastIds: List<String>) {
        items.forEachIndexed { position, item ->
            if (item.type == ShowListItem.Type.DIFFUSION && deletedDownloadPodcastIds.contains(
                    item.diffusionDto?.diffusionId
                )
            ) {
                items[position] = ShowListItem(
                    item.diffusionDto.copy(downloadStatus = IDiffusionScreenDto.DownloadStatus.READY)
                )
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Maps each ShowListItem.Type to the int view type that onCreateViewHolder switches on.
     */
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_DIFFUSION = 1
        private const val TYPE_PROGRESS = 2
    }
}
