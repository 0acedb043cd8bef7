/*
 * Feeds a RecyclerView with new-release rows (date headers, diffusion entries, a trailing loading
 * spinner and an empty-state row) and gives a sticky-header decoration the data it needs. Each
 * change (append, show or hide progress) copies the current list, edits the copy and passes it to
 * setItems. setItems diffs the copy against the old list with DiffUtil, swaps the contents,
 * dispatches the notifications and then rebuilds a parallel list of view types. Item count, view
 * types and isHeader read that parallel list, while binding reads items, so the two lists must
 * stay in step.
 */
package com.talviren.radio.talviren.android.screen.newreleases.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talviren.android.imageloader.ImageLoader
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.common.adapter.viewholder.ProgressViewHolder
import com.talviren.radio.talviren.android.screen.newreleases.NewReleasesPresenter
import com.talviren.radio.talviren.android.screen.newreleases.adapter.viewholder.NewReleaseDiffusionViewHolder
import com.talviren.radio.talviren.android.screen.newreleases.adapter.viewholder.NewReleaseEmptyViewHolder
import com.talviren.radio.talviren.android.screen.newreleases.adapter.viewholder.NewReleaseHeaderViewHolder
import com.talviren.radio.talviren.android.screen.newreleases.data.dto.NewReleaseDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.newreleases.data.dto.NewReleaseHeaderScreenDto
import com.talviren.radio.talviren.android.screen.newreleases.items.model.NewReleaseListItem

class NewReleasesAdapter(private val imageLoader: ImageLoader,
                         private val presenter: NewReleasesPresenter) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    NewReleaseHeaderItemDecoration.StickyHeaderInterface {

    private val items: MutableList<NewReleaseListItem> = ArrayList()
    /**
     * Holds one view type per entry in items, at the same index; it is replaced as a whole by
     * updateItemViewTypes.
     */
    private var itemViewTypes: MutableList<Int> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_HEADER -> NewReleaseHeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_view_new_release_diffusion_header, parent, false))
            TYPE_DIFFUSION -> NewReleaseDiffusionViewHolder(imageLoader, presenter, LayoutInflater.from(parent.context).inflate(
                    R.layout.item_view_new_release_diffusion, parent, false))
            TYPE_PROGRESS -> ProgressViewHolder(parent)
            TYPE_EMPTY -> NewReleaseEmptyViewHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.item_view_new_release_empty_header, parent, false))
            else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the holder's current adapter position rather than the position argument, and skips
        // binding if that position falls outside the list.
        val currentPosition = holder.adapterPosition
        if (currentPosition < 0 || currentPosition >= itemCount) {
            //Holder position is no longer valid, nothing to bind
            return
        }
        val item = items[currentPosition].dto

        // Empty-state holders need no binding, so they fall through this when.
        when (holder) {
            is NewReleaseHeaderViewHolder -> (holder).bind(item as NewReleaseHeaderScreenDto)
            is NewReleaseDiffusionViewHolder -> (holder).bind(item as NewReleaseDiffusionScreenDto)
            is ProgressViewHolder -> (holder).bind(R.color.talviren_accent)
        }
    }

    override fun getItemCount(): Int = itemViewTypes.size

    override fun getItemViewType(position: Int): Int = itemViewTypes[position]

    /**
     * A null list is ignored. New items go after the current last item, even if that item is the
     * progress spinner.
     */
    fun addDiffusions(diffusionItems: List<NewReleaseListItem>?) {
        diffusionItems
                ?: return
        val newList = items.toMutableList()
        newList.addAll(diffusionItems)
        setItems(newList)
    }

    /**
     * Adding a loading spinner as a progress item to the list
     */
    fun showProgress() {
        val newList = items.toMutableList()
        // Adds the spinner only when the list is non-empty and does not already end in one, so
        // repeated calls never stack spinners.
        if (newList.isNotEmpty() && newList[items.size - 1].type != NewReleaseListItem.Type.PROGRESS) {
            newList.add(NewReleaseListItem(NewReleaseListItem.Type.PROGRESS))
            setItems(newList)
        }
    }

    /**
     * Removing progress item from the list
     */
    fun hideProgress() {
        val newList = items.toMutableList()
        // Removes only a trailing progress item; a list that does not end in a spinner is left
        // unchanged.
        if (newList.isNotEmpty() && newList[items.size - 1].type == NewReleaseListItem.Type.PROGRESS) {
            newList.removeAt(items.size - 1)
            setItems(newList)
        }
    }

    /**
     * Updates the adapter with the new list of NewReleaseListItem.
     * Uses DiffUtil to notify precisely the changes to RecyclerView
     * and rebuilds the corresponding view type of each item.
     *
     * @param items the new list of items
     */
    private fun setItems(items: List<NewReleaseListItem>) {
        // The diff must be computed before the old contents are cleared, because the callback
        // reads both lists. Note that the new list is the first constructor argument.
        val result = DiffUtil.calculateDiff(DataDiffCallback(items, this.items))
        this.items.clear()
        this.items.addAll(items)
        result.dispatchUpdatesTo(this)
        // Until this line runs, the item count and view types still come from the previous list.
        updateItemViewTypes()
    }

    /**
     * Generates the view types list with its corresponding view type.
     */
    private fun updateItemViewTypes() {
        val viewTypes = ArrayList<Int>(items.size)
        items.forEach { viewTypes.add(getViewTypeFromItems(it)) }
        this.itemViewTypes = viewTypes.toMutableList()
    }

    private fun getViewTypeFromItems(item: NewReleaseListItem): Int =
        when (item.type) {
            NewReleaseListItem.Type.HEADER -> TYPE_HEADER
            NewReleaseListItem.Type.DIFFUSION -> TYPE_DIFFUSION
            NewReleaseListItem.Type.PROGRESS -> TYPE_PROGRESS
            NewReleaseListItem.Type.EMPTY -> TYPE_EMPTY
        }

    /**
     * Returns the adapter's own mutable list, not a copy.
     */
    fun getItems() = items

    fun clear() {
        items.clear()
        // A full refresh is used here instead of a diff, then the view types are emptied to match.
        notifyDataSetChanged()
        updateItemViewTypes()
    }

    private class DataDiffCallback(private val newItems: List<NewReleaseListItem>, private val oldItems: List<NewReleaseListItem>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size
        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            when {
                oldItems[oldItemPosition].type != newItems[newItemPosition].type -> false
                // Two non-diffusion rows of the same type (for example, two headers) count as the
                // same item. Whether they changed is then decided by areContentsTheSame.
                newItems[newItemPosition].type != NewReleaseListItem.Type.DIFFUSION -> true
                (oldItems[oldItemPosition].dto as NewReleaseDiffusionScreenDto).diffusionDate == null -> false
                (oldItems[oldItemPosition].dto as NewReleaseDiffusionScreenDto).diffusionId == (newItems[newItemPosition].dto as NewReleaseDiffusionScreenDto).diffusionId -> true
                else -> false
            }

        /**
         * Relies on the equality of NewReleaseListItem to detect changed content.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    /**
     * Walks from itemPosition back to 0 and returns the first header found, or -1 if there is
     * none. For view types [H, D, D, H, D], position 2 gives 0 and position 4 gives 3.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int =
        (itemPosition downTo 0).map { isHeader(it) to it }.firstOrNull { it.first }?.second ?: -1


    override fun bindHeaderData(header: View, headerPosition: Int) {
        if (headerPosition == -1) {
            // With no header above the item, the sticky header collapses to zero height.
            header.layoutParams.height = 0
        } else {
            header.findViewById<AppCompatTextView>(R.id.new_releases_header_date_textview).text = (items[headerPosition].dto as NewReleaseHeaderScreenDto).diffusionDate
        }
    }

    override fun isHeader(itemPosition: Int): Boolean = itemViewTypes[itemPosition] == TYPE_HEADER

    override fun getHeaderLayout(headerPosition: Int): Int = R.layout.item_view_new_release_diffusion_header

    companion object {
        /**
         * View type ids that map each NewReleaseListItem.Type to a holder in onCreateViewHolder.
         */
        private const val TYPE_HEADER = 1
        private const val TYPE_DIFFUSION = 2
        private const val TYPE_PROGRESS = 3
        private const val TYPE_EMPTY = 4
    }
}
