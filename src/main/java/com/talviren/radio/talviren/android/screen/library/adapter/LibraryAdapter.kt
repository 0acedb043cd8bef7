/*
 * RecyclerView adapter for a library list made of header, favourite-show, access, empty-favourites
 * and offline rows. The items list holds the rows, and itemViewTypes holds a parallel list of
 * view-type codes. getItemCount and getItemViewType read only itemViewTypes, so every change to
 * the rows must also change that list at the same positions. setData replaces the whole list
 * through a DiffUtil pass, while removeFavouriteShow and setDownloadPodcastsCount change single
 * rows in place and notify only those positions.
 */
package com.talviren.radio.talviren.android.screen.library.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talviren.android.imageloader.ImageLoader
import com.talviren.echoes.core.utils.extension.indexOfNullable
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.library.LibraryFragment
import com.talviren.radio.talviren.android.screen.library.adapter.viewholder.FavouriteShowEmptyViewHolder
import com.talviren.radio.talviren.android.screen.library.adapter.viewholder.FavouriteShowViewHolder
import com.talviren.radio.talviren.android.screen.library.adapter.viewholder.HeaderViewHolder
import com.talviren.radio.talviren.android.screen.library.adapter.viewholder.LibraryAccessViewHolder
import com.talviren.radio.talviren.android.screen.library.adapter.viewholder.LibraryOfflineViewHolder
import com.talviren.radio.talviren.android.screen.library.data.dto.LibraryAccessDto
import com.talviren.radio.talviren.android.screen.library.data.dto.LibraryAccessType
import com.talviren.radio.talviren.android.screen.library.data.dto.LibraryHeaderDto
import com.talviren.radio.talviren.android.screen.library.data.dto.LibraryShowScreenDto
import com.talviren.radio.talviren.android.screen.library.items.model.LibraryListItem

class LibraryAdapter(
    private val imageLoader: ImageLoader,
    private val onItemClickListener: LibraryFragment.OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View-type codes that getViewTypeFromItems returns and onCreateViewHolder switches on to
         * pick a layout and holder.
         */
        private const val TYPE_HEADER = 1
        private const val TYPE_SHOW = 2
        private const val TYPE_ACCESS = 3
        private const val TYPE_EMPTY_FAVOURITE_SHOWS = 4
        private const val TYPE_LIBRARY_OFFLINE = 5
    }

    val items = mutableListOf<LibraryListItem>()
    /**
     * Kept index-aligned with items; rebuilt from items in setData and pruned alongside items in
     * removeFavouriteShow.
     */
    private var itemViewTypes = mutableListOf<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_library_header, parent, false)
                HeaderViewHolder(view)
            }
            TYPE_SHOW -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_favourite_show, parent, false)
                FavouriteShowViewHolder(imageLoader, onItemClickListener, view)
            }
            TYPE_ACCESS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_library_access, parent, false)
                LibraryAccessViewHolder(onItemClickListener, view)
            }
            TYPE_EMPTY_FAVOURITE_SHOWS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_favourite_shows_empty, parent, false)
                FavouriteShowEmptyViewHolder(onItemClickListener, view)
            }
            TYPE_LIBRARY_OFFLINE -> {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_offline_library, parent, false)
                LibraryOfflineViewHolder(onItemClickListener, view)
            }
            else -> {
                // Any unrecognised type code gets a blank placeholder holder, which
                // onBindViewHolder falls through without binding.
                object : RecyclerView.ViewHolder(View(parent.context)) {}
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the holder's current adapter position rather than the passed position, and skips
        // binding when it is negative (no position) or past the end of the list.
        val adapterPosition = holder.adapterPosition
        if (adapterPosition < 0 || adapterPosition >= itemCount) {
            return
        }
        val item = items[adapterPosition].dto

        // Only header, show and access holders receive data. The empty-favourites and offline
        // holders need no binding here. Each cast assumes the row's dto matches its holder type
        // and throws if it does not.
        when (holder) {
            is HeaderViewHolder -> holder.bind(item as LibraryHeaderDto)
            is FavouriteShowViewHolder -> holder.bind(item as LibraryShowScreenDto)
            is LibraryAccessViewHolder -> holder.bind(item as LibraryAccessDto)
            else -> {
            }
        }
    }

    override fun getItemViewType(position: Int): Int = itemViewTypes[position]

    override fun getItemCount(): Int = itemViewTypes.size

    fun setData(
        newItems: List<LibraryListItem>,
        onItemsChanged: () -> Unit = {}
    ) {
        // The live items list is passed as the old list, so the diff must run before items is
        // cleared, while it still holds the previous rows.
        val diffResult = DiffUtil.calculateDiff(DataDiffCallback(newItems, items))
        // A copy of the old rows, because items is mutated below. onItemsChanged fires only when
        // the old and new lists differ by element equality.
        val oldItems = items.toList()
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
        updateItemViewTypes()
        if (oldItems != items)
            onItemsChanged()
    }

    private fun updateItemViewTypes() {
        itemViewTypes = items.map {
            getViewTypeFromItems(it)
        }
            .toMutableList()
    }

    /**
     * An exhaustive when over every LibraryListItem.Type, so adding a type forces a code choice
     * here.
     */
    private fun getViewTypeFromItems(item: LibraryListItem) = when (item.type) {
        LibraryListItem.Type.HEADER -> TYPE_HEADER
        LibraryListItem.Type.SHOW -> TYPE_SHOW
        LibraryListItem.Type.ACCESS -> TYPE_ACCESS
        LibraryListItem.Type.FAVOURITE_SHOWS_EMPTY -> TYPE_EMPTY_FAVOURITE_SHOWS
        LibraryListItem.Type.LIBRARY_OFFLINE -> TYPE_LIBRARY_OFFLINE
    }

    fun removeFavouriteShow(showId: String) {
        // Counted before any removal. A count of 1 means the show being removed is the last one.
        val showCount = items.count { it.type == LibraryListItem.Type.SHOW }
        val index = items.indexOfNullable { item ->
            item.type == LibraryListItem.Type.SHOW &&
                    (item.dto as? LibraryShowScreenDto)?.showId == showId
        }
        if (index != null) {
            // Removing the last show also drops the header. If no header row exists, nothing is
            // removed at all.
            if (showCount == 1) {
                // remove the header as well
                val headerPosition =
                    items.indexOfNullable { item -> item.type == LibraryListItem.Type.HEADER }
                if (headerPosition != null) {
                    // Worked case: header at 0 and show at 1. The show goes first at index 1, then
                    // the header at 0, so the header index is still correct when it is used. Each
                    // list and each notification is handled in that order.
                    itemViewTypes.removeAt(index)
                    itemViewTypes.removeAt(headerPosition)
                    items.removeAt(index)
                    items.removeAt(headerPosition)
                    notifyItemRemoved(index)
                    notifyItemRemoved(headerPosition)
                }
            } else {
                val item = items[index]
                (item.dto as LibraryShowScreenDto).let {
                    itemViewTypes.removeAt(index)
                    items.removeAt(index)
                    notifyItemRemoved(index)
                }
            }
        }
    }

    fun setDownloadPodcastsCount(count: Int) {
        // Finds the first access row of type DOWNLOAD_DIFFUSIONS. If none exists, the call does
        // nothing.
        val index = items.indexOfNullable { item ->
            (item.dto as? LibraryAccessDto)?.type == LibraryAccessType.DOWNLOAD_DIFFUSIONS
        }
        if (index != null) {
            val item = items[index]
            (item.dto as LibraryAccessDto).let {
                // Mutates the shared dto in place, then rebinds only that row so it shows the new
                // count.
                it.count = count
                notifyItemChanged(index)
            }
        }
    }

    /**
     * The constructor takes the new list first and the old list second, which is the reverse of
     * DiffUtil's own old/new naming.
     */
    private class DataDiffCallback(
        private val newItems: List<LibraryListItem>,
        private val oldItems: List<LibraryListItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Rows of different types never match. SHOW rows match when their showId is equal. Any
         * other pair of the same type counts as the same item, so a header replaced by another
         * header shows up as a change, not a remove plus insert.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (oldItems[oldItemPosition].type != newItems[newItemPosition].type) {
                return false
            }
            return when (newItems[newItemPosition].type) {
                LibraryListItem.Type.SHOW -> {
                    val oldId = (oldItems[oldItemPosition].dto as LibraryShowScreenDto).showId
                    val newId = (newItems[newItemPosition].dto as LibraryShowScreenDto).showId
                    oldId == newId
                }
                else -> true
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Relies on LibraryListItem equality. Equal rows are left alone, and unequal ones are
            // rebound.
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }
}
