/*
 * Shows recent diffusions in a RecyclerView, each bound by an ExploreRecentViewHolder built with
 * the shared image loader and action listener. Rows are matched across updates by diffusionId.
 * setData diffs the new list against the held one and sends only the row changes. Because items is
 * private, setData is the only way to change the data.
 */
package com.talviren.radio.talviren.android.screen.explore.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.talviren.android.imageloader.ImageLoader
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.explore.ExploreFragment
import com.talviren.radio.talviren.android.screen.explore.adapter.viewholder.recent.ExploreRecentViewHolder
import com.talviren.radio.talviren.android.screen.explore.data.dto.ExploreRecentDiffusionScreenDto

class ExploreRecentsAdapter(
    private val imageLoader: ImageLoader,
    private val onActionListener: ExploreFragment.OnActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<ExploreRecentDiffusionScreenDto>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ExploreRecentViewHolder(
                    imageLoader = imageLoader,
                    onActionListener = onActionListener,
                    itemView = LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_view_explore_recent, parent, false)
            )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast is unchecked, which holds only because onCreateViewHolder builds
            // ExploreRecentViewHolder for every view type. A position of -1 or one at or past
            // itemCount skips the bind.
            holder.adapterPosition
                    .takeUnless { it < 0 || it >= itemCount }
                    ?.let { (holder as ExploreRecentViewHolder).bind(items[it]) }
    }

    override fun getItemCount(): Int = items.size

    fun setData(newItems: List<ExploreRecentDiffusionScreenDto>) {
        val diff = DiffUtil.calculateDiff(DataDiffCallback(newItems, items))

        items.clear()
        items.addAll(newItems)

        diff.dispatchUpdatesTo(this)
    }

    private class DataDiffCallback(
            private val newItems: List<ExploreRecentDiffusionScreenDto>,
            private val oldItems: List<ExploreRecentDiffusionScreenDto>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Items are the same row when their diffusionId matches. For example, old [A,B] and new
         * [B,C] give a removal of A, B kept, and an insertion of C. If the ids match but equals
         * differs, the row is rebound as a change rather than removed and added again.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition].diffusionId == newItems[newItemPosition].diffusionId

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
