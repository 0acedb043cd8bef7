/*
 * Feeds the explore screen's RecyclerView from a list of ExploreListItem and draws each one with a
 * view holder chosen by its type. setData diffs the incoming list against the current one and
 * replaces the contents. It then dispatches the changes and rebuilds the cached view-type list,
 * which supplies the item count and the view types. onCreateViewHolder maps a type ordinal to a
 * holder and a layout. onBindViewHolder casts each item's dto to the class its holder expects and
 * gives the item flagged as last an extra bottom margin.
 */
package com.talviren.radio.talviren.android.screen.explore.adapter

import android.content.res.Resources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talviren.android.imageloader.ImageLoader
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.explore.ExploreFragment
import com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.bestof.ExploreBestOfViewHolder
import com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.empty.ExploreEmptyViewHolder
import com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.header.ExploreHeaderViewHolder
import com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.highlight.ExploreHighlightViewHolder
import com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.highlight.ExploreHighlightsViewHolder
import com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.progress.ExploreProgressViewHolder
import com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.recent.ExploreRecentsViewHolder
import com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.searchandcategories.ExploreSearchAndCategoriesViewHolder
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreBestOfScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreHeaderScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreHighlightScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreHighlightsScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreRecentsScreenDto
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreSearchAndCategoriesScreenDto
import com.talviren.radio.talviren.android.screen.explore.items.model.ExploreListItem
import com.talviren.radio.talviren.android.screen.explore.items.model.ExploreListItem.Type

/**
 * resources is read only once, to fill lastItemBottomMargin. The image loader and both listeners
 * are handed on to the holders created in onCreateViewHolder.
 */
class ExploreAdapter(
    resources: Resources,
    private val imageLoader: ImageLoader,
    private val onActionListener: ExploreFragment.OnActionListener,
    private val onNestedHorizontalScrollListener: ExploreFragment.OnNestedHorizontalScrollListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Current rows. setData refills this same list object in place, and onBindViewHolder indexes
     * it by adapter position.
     */
    private val items = mutableListOf<ExploreListItem>()
    /**
     * Pixel size read once at construction. It is passed to the bind of the item whose isLastItem
     * is true, and every other item gets 0.
     */
    private val lastItemBottomMargin: Int =
        resources.getDimensionPixelSize(R.dimen.explore_recyclerview_margin_bottom)
    /**
     * View type for each position, holding the ordinal of each item's type in the same order as
     * items. getItemCount and getItemViewType read this list rather than items, so it must be
     * rebuilt whenever items changes. It starts empty, so the adapter reports zero rows before the
     * first setData.
     */
    private var itemViewTypes: List<Int> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the Type ordinal returned by getItemViewType. Each layout is inflated with
        // attachToRoot false so that RecyclerView attaches it itself. An ordinal with no branch
        // gets a holder around a bare View, which onBindViewHolder matches with no case and leaves
        // unbound.
        return when (viewType) {
            Type.EMPTY.ordinal ->
                ExploreEmptyViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_view_explore_empty,
                        parent, false
                    )
                )
            Type.HEADER.ordinal ->
                ExploreHeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_view_explore_header,
                        parent, false
                    )
                )
            // The eight progress types share ExploreProgressViewHolder and differ only in the
            // inflated layout, so binding treats them all alike.
            Type.PROGRESS_RECENTS.ordinal ->
                ExploreProgressViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_view_explore_recents_progress,
                        parent, false
                    )
                )
            Type.PROGRESS_HIGHLIGHT.ordinal ->
                ExploreProgressViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_view_explore_highlight_progress,
                        parent, false
                    )
                )
            Type.PROGRESS_HIGHLIGHTS.ordinal ->
                ExploreProgressViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_view_explore_highlights_progress,
                        parent, false
                    )
                )
            Type.PROGRESS_BEST_OF.ordinal ->
                ExploreProgressViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_view_explore_best_of_progress,
                        parent, false
                    )
                )
            Type.PROGRESS_LOADING_RECENTS.ordinal ->
                ExploreProgressViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_view_explore_recents_progress_loading,
                        parent, false
                    )
                )
            Type.PROGRESS_LOADING_HIGHLIGHT.ordinal ->
                ExploreProgressViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_view_explore_highlight_progress_loading,
                        parent, false
                    )
                )
            Type.PROGRESS_LOADING_HIGHLIGHTS.ordinal ->
                ExploreProgressViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_view_explore_highlights_progress_loading,
                        parent, false
                    )
                )
            Type.PROGRESS_LOADING_BEST_OF.ordinal ->
                ExploreProgressViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_view_explore_best_of_progress_loading,
                        parent, false
                    )
                )
            // Search-and-categories, recents and best-of are the holders given
            // onNestedHorizontalScrollListener. The two highlight holders get only the image
            // loader and the action listener, and search-and-categories gets no image loader.
            Type.SEARCH_AND_CATEGORIES.ordinal ->
                ExploreSearchAndCategoriesViewHolder(
                    onActionListener, onNestedHorizontalScrollListener,
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_view_explore_search_and_categories,
                        parent, false
                    )
                )
            Type.RECENTS.ordinal ->
                ExploreRecentsViewHolder(
                    imageLoader, onActionListener, onNestedHorizontalScrollListener,
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_view_explore_recents,
                        parent, false
                    )
                )
            Type.HIGHLIGHT.ordinal ->
                ExploreHighlightViewHolder(
                    imageLoader, onActionListener,
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_view_explore_highlight,
                        parent, false
                    )
                )
            Type.HIGHLIGHTS.ordinal ->
                ExploreHighlightsViewHolder(
                    imageLoader, onActionListener,
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_view_explore_highlights,
                        parent, false
                    )
                )
            Type.BEST_OF.ordinal ->
                ExploreBestOfViewHolder(
                    imageLoader, onActionListener, onNestedHorizontalScrollListener,
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_view_explore_best_of,
                        parent, false
                    )
                )
            else ->
                object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses holder.adapterPosition instead of the position argument and binds only when it lies
        // in 0 until itemCount. A value outside that range, such as -1 (RecyclerView.NO_POSITION),
        // skips binding, so the holder keeps whatever it showed before.
        val index = holder.adapterPosition
        if (index >= 0 && index < itemCount) {
            val item = items[index]

            // The holder is matched by its class. Each cast needs the dto at that position to be
            // exactly that class, otherwise it throws ClassCastException. Recents, highlights and
            // best-of accept only the Succeed subclasses. Header and search-and-categories take no
            // margin.
            when (holder) {
                is ExploreEmptyViewHolder ->
                    holder.bind(if (item.isLastItem) lastItemBottomMargin else 0)
                is ExploreHeaderViewHolder ->
                    holder.bind(item.dto as ExploreHeaderScreenDto)
                is ExploreSearchAndCategoriesViewHolder ->
                    holder.bind(item.dto as ExploreSearchAndCategoriesScreenDto)
                is ExploreRecentsViewHolder ->
                    holder.bind(
                        item.dto as ExploreRecentsScreenDto.ExploreRecentsSucceedScreenDto,
                        if (item.isLastItem) lastItemBottomMargin else 0
                    )
                is ExploreHighlightViewHolder ->
                    holder.bind(
                        item.dto as ExploreHighlightScreenDto,
                        if (item.isLastItem) lastItemBottomMargin else 0
                    )
                is ExploreHighlightsViewHolder ->
                    holder.bind(
                        item.dto as ExploreHighlightsScreenDto.ExploreHighlightsSucceedScreenDto,
                        if (item.isLastItem) lastItemBottomMargin else 0
                    )
                is ExploreBestOfViewHolder ->
                    holder.bind(
                        item.dto as ExploreBestOfScreenDto.ExploreBestOfSucceedScreenDto,
                        if (item.isLastItem) lastItemBottomMargin else 0
                    )
                is ExploreProgressViewHolder ->
                    holder.bind(if (item.isLastItem) lastItemBottomMargin else 0)
            }
        }
    }

    /**
     * Returns the cached ordinal, which onCreateViewHolder maps back to a holder. position must be
     * below itemViewTypes.size.
     */
    override fun getItemViewType(position: Int): Int = itemViewTypes[position]

    /**
     * Counts itemViewTypes, not items. The two have the same length once updateItemViewTypes has
     * run.
     */
    override fun getItemCount(): Int = itemViewTypes.size

    fun setData(newItems: List<ExploreListItem>) {
        // The callback keeps a reference to the same mutable items list as its old list. The diff
        // is therefore computed here, while items still holds the old rows, before clear and
        // addAll change it. Example: old [HEADER, PROGRESS_RECENTS] and new [HEADER, RECENTS] with
        // an equal header dto leave the header untouched. Because their types differ, the progress
        // row is removed and the recents row is inserted.
        val result = DiffUtil.calculateDiff(DataDiffCallback(newItems, items))
        items.clear()
        items.addAll(newItems)
        result.dispatchUpdatesTo(this)

        // Brings itemViewTypes in line with the new items. Until this line has run, getItemCount
        // and getItemViewType still return the previous list's values.
        updateItemViewTypes()
    }

    private fun updateItemViewTypes() {
        // One entry per item in the same order. It is a separate list, so later changes to items
        // show up here only on the next call.
        itemViewTypes = items.map { getViewTypeFromItems(it) }.toMutableList()
    }

    /**
     * The ordinal follows the declaration order of Type. onCreateViewHolder compares against the
     * same ordinals, so the two stay consistent.
     */
    private fun getViewTypeFromItems(item: ExploreListItem) = item.type.ordinal

    /**
     * Diff callback for setData. The constructor takes the new list first and the old list second.
     */
    private class DataDiffCallback(
        private val newItems: List<ExploreListItem>,
        private val oldItems: List<ExploreListItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Identity is the type alone. Two rows of the same type count as the same item, and the
         * rows then differ only through areContentsTheSame.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition].type == newItems[newItemPosition].type

        /**
         * Compares the dtos with ==, which calls equals. Unequal dtos make DiffUtil report a
         * change at that position, so the row is bound again.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition].dto == newItems[newItemPosition].dto
    }
}
