/*
 * Lists categories for the explore screen, each inflated into the search-and-categories category
 * layout and bound by an ExploreCategoryViewHolder that reports actions to the listener. No image
 * loader is passed in. setData diffs new categories against the held ones by id and sends only the
 * row changes to the RecyclerView.
 */
package com.talviren.radio.talviren.android.screen.explore.adapter.viewholder

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.explore.ExploreFragment
import com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.searchandcategories.ExploreCategoryViewHolder
import com.talviren.radio.talviren.android.screen.explore.data.dto.CategoryScreenDto

class ExploreCategoriesAdapter(
        private val onActionListener: ExploreFragment.OnActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is public and mutable, but only changes made through setData send notifications to
     * the RecyclerView.
     */
    val items = mutableListOf<CategoryScreenDto>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ExploreCategoryViewHolder(
                    onActionListener = onActionListener,
                    itemView = LayoutInflater.from(parent.context).inflate(
                            R.layout.item_view_explore_search_and_categories_category,
                            parent,
                            false
                    )
            )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.adapterPosition
                    .takeUnless { it < 0 || it >= itemCount }
                    ?.let { (holder as ExploreCategoryViewHolder).bind(items[it]) }
    }

    override fun getItemCount(): Int = items.size

    fun setData(newItems: List<CategoryScreenDto>) {
        // The new list is the first argument and the live items list the second. Building the diff
        // before clearing keeps the old side intact while it is computed.
        val diff = DiffUtil.calculateDiff(DataDiffCallback(newItems, items))

        items.clear()
        items.addAll(newItems)

        diff.dispatchUpdatesTo(this)
    }

    private class DataDiffCallback(
            private val newItems: List<CategoryScreenDto>,
            private val oldItems: List<CategoryScreenDto>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition].id == newItems[newItemPosition].id

        /**
         * Compares the whole dto with equals. When the id matches but this returns false, DiffUtil
         * reports a change at that position, so the row is bound again with the new data.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
