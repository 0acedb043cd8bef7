/*
 * Shows best-of category entries in a RecyclerView, each bound by an
 * ExploreBestOfCategoryViewHolder that gets the shared image loader and action listener. Callers
 * pass a whole new list to setData. It diffs that list against the current items by category id
 * and sends insert, remove, move and change updates instead of one full refresh.
 */
package com.talviren.radio.talviren.android.screen.explore.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.talviren.android.imageloader.ImageLoader
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.explore.ExploreFragment
import com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.bestof.ExploreBestOfCategoryViewHolder
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreBestOfCategoryScreenDto

class ExploreBestOfAdapter(
    private val imageLoader: ImageLoader,
    private val onActionListener: ExploreFragment.OnActionListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<ExploreBestOfCategoryScreenDto>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ExploreBestOfCategoryViewHolder(
            imageLoader = imageLoader,
            onActionListener = onActionListener,
            itemView = LayoutInflater.from(
                parent.context
            ).inflate(R.layout.item_view_explore_best_of_category, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binds by the holder's current adapter position, not the position argument. It skips the
        // bind when that position is negative (no position) or past the end, so a stale holder
        // never indexes outside items.
        holder.adapterPosition
            .takeUnless { it < 0 || it >= itemCount }
            ?.let { (holder as ExploreBestOfCategoryViewHolder).bind(items[it]) }
    }

    override fun getItemCount(): Int = items.size

    fun setData(newItems: List<ExploreBestOfCategoryScreenDto>) {
        // The diff must be computed before items is cleared, because the callback reads this same
        // list as its old side. Clearing first would make the old list look empty, so every row
        // would be reported as newly inserted.
        val diff = DiffUtil.calculateDiff(DataDiffCallback(newItems, items))

        items.clear()
        items.addAll(newItems)

        diff.dispatchUpdatesTo(this)
    }

    private class DataDiffCallback(
        private val newItems: List<ExploreBestOfCategoryScreenDto>,
        private val oldItems: List<ExploreBestOfCategoryScreenDto>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition].category.id == newItems[newItemPosition].category.id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition] == newItems[newItemPosition]

    }
}
