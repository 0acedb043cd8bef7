/*
 * Backs a RecyclerView list of category diffusions by owning the item list, inflating one row per
 * holder and handing each row's DTO to CategoryDiffusionViewHolder. setData diffs new lists
 * against the current items with DiffUtil so only changed rows are notified. clear empties the
 * list and refreshes everything.
 */
package com.talviren.radio.talviren.android.screen.categorydiffusions.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.talviren.android.imageloader.ImageLoader
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.categorydiffusions.CategoryDiffusionsActivity
import com.talviren.radio.talviren.android.screen.categorydiffusions.adapter.viewholder.CategoryDiffusionViewHolder
import com.talviren.radio.talviren.android.screen.categorydiffusions.data.dto.CategoryDiffusionScreenDto

class CategoryDiffusionsAdapter(private val imageLoader: ImageLoader,
                                private val onActionListener: CategoryDiffusionsActivity.OnActionListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mutableItems = mutableListOf<CategoryDiffusionScreenDto>()

    /**
     * Returns the backing list itself as a read-only view, so a caller holding it sees later
     * setData and clear changes.
     */
    val items: List<CategoryDiffusionScreenDto>
        get() = mutableItems

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_view_category_diffusion, parent, false)
        return CategoryDiffusionViewHolder(imageLoader, onActionListener, itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the holder's current adapter position instead of the position argument, and skips
        // binding when it falls outside 0 until itemCount, such as the -1 of a holder no longer in
        // the adapter.
        val itemPosition = holder.adapterPosition

        if (itemPosition < 0 || itemPosition >= itemCount) {
            return
        }
        (holder as CategoryDiffusionViewHolder).bind(mutableItems[itemPosition])
    }

    override fun getItemCount(): Int = mutableItems.size

    fun setData(items: List<CategoryDiffusionScreenDto>) {
        val newItemsToDisplay = items
        // The diff must run before the clear below, because mutableItems is passed by reference as
        // the old list; clearing first would make every new item look inserted.
        val diffResult = DiffUtil.calculateDiff(DataDiffCallback(newItemsToDisplay, mutableItems))
        mutableItems.clear()
        mutableItems.addAll(items)
        // Dispatched after the swap so itemCount and the items already match the new list when
        // RecyclerView reacts.
        diffResult.dispatchUpdatesTo(this)
    }

    fun clear() {
        mutableItems.clear()
        notifyDataSetChanged()
    }

    private class DataDiffCallback(private val newItems: List<CategoryDiffusionScreenDto>,
                                   private val oldItems: List<CategoryDiffusionScreenDto>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            // Rows are matched by diffusionId alone, so an item whose fields changed keeps its row
            // instead of being removed and reinserted.
            return oldItem.diffusionId == newItem.diffusionId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            // Compares whole DTOs with equals; for example, the same diffusionId whose playerState
            // became PLAYING counts as changed, so that row is rebound.
            return oldItem == newItem
        }
    }
}
