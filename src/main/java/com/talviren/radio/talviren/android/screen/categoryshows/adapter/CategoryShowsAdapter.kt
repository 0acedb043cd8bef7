/*
 * Feeds category show rows to a RecyclerView, inflating one row layout per holder and binding each
 * item by the holder's current adapter position. New lists go through setData, which diffs them
 * against the held list with DiffUtil, replaces the contents and dispatches only the changed
 * ranges. clear empties the list and redraws everything. Items match by id and count as unchanged
 * when equals holds.
 */
package com.talviren.radio.talviren.android.screen.categoryshows.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.talviren.android.imageloader.ImageLoader
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.categoryshows.CategoryShowsActivity
import com.talviren.radio.talviren.android.screen.categoryshows.adapter.viewholder.CategoryShowViewHolder
import com.talviren.radio.talviren.android.screen.categoryshows.data.dto.CategoryShowScreenDto

class CategoryShowsAdapter constructor(
    private val imageLoader: ImageLoader,
    private val onActionListener: CategoryShowsActivity.OnActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<CategoryShowScreenDto>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryShowViewHolder(
            imageLoader,
            onActionListener,
            LayoutInflater.from(parent.context).inflate(R.layout.item_view_category_show, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This uses the holder's adapterPosition instead of the passed position and skips binding
        // when it is out of range, such as -1 for NO_POSITION.
        val adapterPosition = holder.adapterPosition
        if (adapterPosition < 0 || adapterPosition >= itemCount) {
            return
        }

        (holder as CategoryShowViewHolder).bind(items[adapterPosition])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(items: List<CategoryShowScreenDto>) {
        // The diff must run before the list is cleared, because the callback holds this.items
        // itself rather than a copy.
        val diffCallback = DataDiffCallback(items, this.items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        this.items.clear()
        this.items.addAll(items)
        // Dispatching after the swap means the adapter already returns the new items when the
        // notify calls trigger rebinds.
        diffResult.dispatchUpdatesTo(this)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    private class DataDiffCallback constructor(
        private val newItems: List<CategoryShowScreenDto>,
        private val oldItems: List<CategoryShowScreenDto>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size
        override fun getNewListSize() = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // A matching id marks the same row, so DiffUtil can report a move or change instead of
            // a removal plus an insertion.
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // When ids match but equals fails, the row is reported as changed and gets rebound.
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

    }
}
