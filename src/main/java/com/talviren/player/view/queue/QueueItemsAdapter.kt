/*
 * Shows the play queue as a flat list of section headers and queue items, and applies drag and
 * swipe gestures to it. setData hands a new list to the ListAdapter differ. Each entry's type
 * picks its view type, and the view type picks its view holder. During a drag, onItemMoved swaps
 * entries in a copy of the list and submits the copy. onItemDropped then reports the final move to
 * the action listener, with positions that leave out the section headers. A swipe removes the
 * entry at once and reports the deletion by the media id stored as a tag on the item view.
 */
package com.talviren.player.view.queue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talviren.player.view.R
import com.talviren.player.view.binder.model.QueueAppearanceDto
import com.talviren.player.view.binder.model.QueueDto.ItemDto
import com.talviren.player.view.extension.getQueueItemMediaBrowserIdTag
import com.talviren.player.view.listener.OnQueueActionListener
import com.talviren.player.view.queue.callback.SimpleItemTouchHelperCallback
import com.talviren.player.view.queue.listener.OnStartDragListener
import com.talviren.player.view.queue.viewholder.QueueItemViewHolder
import com.talviren.player.view.queue.viewholder.SectionViewHolder
import java.util.Collections

class QueueItemsAdapter(
    var queueAppearance: QueueAppearanceDto,
    var actionListener: OnQueueActionListener?,
    private val onStartDragListener: OnStartDragListener
) : ListAdapter<ItemDto, RecyclerView.ViewHolder>(DifferCallback),
    SimpleItemTouchHelperCallback.ItemTouchHelperAdapter {

    companion object {
        const val TYPE_SECTION = 1
        const val TYPE_ITEM = 2
    }

    fun setData(newItems: List<ItemDto>) {
        submitList(newItems)
    }

    /**
     * Counts the sections among the first index entries, so for [Section, Item, Section, Item] and
     * index 3 it returns 2; an index past the end counts the whole list.
     */
    private fun getSectionCountUntilIndex(index: Int): Int {
        val currentItems = currentList.take(index)
        return currentItems.count { it is ItemDto.Section }
    }

    override fun getItemCount(): Int = currentList.size

    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is ItemDto.Section -> TYPE_SECTION
            is ItemDto.Item -> TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder whose adapter position is out of range is left unbound; a holder whose entry
        // has the other type is also left unbound, because of the safe casts below.
        if (holder.adapterPosition < 0 || holder.adapterPosition >= itemCount) return
        if (holder is SectionViewHolder) {
            (currentList[position] as? ItemDto.Section)?.let { holder.bind(it) }
        } else if (holder is QueueItemViewHolder) {
            (currentList[position] as? ItemDto.Item)?.let { holder.bind(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_SECTION -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.item_view_queue_section, parent, false)
                SectionViewHolder(queueAppearance, view)
            }
            TYPE_ITEM -> {
                QueueItemViewHolder(
                    queueAppearance,
                    onStartDragListener,
                    actionListener,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_view_queue_item, parent, false)
                )
            }
            else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }

    override fun onItemDropped(
        viewHolder: RecyclerView.ViewHolder,
        fromPosition: Int,
        toPosition: Int
    ) {
        val queueItemViewHolder = viewHolder as? QueueItemViewHolder ?: return
        // Positions given to the listener do not count the section headers
        val fromSectionCount = getSectionCountUntilIndex(toPosition)
        // Nothing is reported when the item view carries no media id tag.
        queueItemViewHolder.itemView.getQueueItemMediaBrowserIdTag()?.let { mediaId ->
            actionListener?.onQueueItemMove(
                mediaId,
                fromPosition - fromSectionCount,
                toPosition - fromSectionCount
            )
        }
    }

    override fun onItemMoved(viewHolder: RecyclerView.ViewHolder, fromPos: Int, toPos: Int) {
        // The swap works on a copy because currentList cannot be changed, and the differ animates
        // the difference. A position outside the list leaves the list as it was.
        currentList.toMutableList().apply {
            try {
                Collections.swap(this, fromPos, toPos)
                submitList(this)
            } catch (ignored: IndexOutOfBoundsException) {
            }
        }
    }

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder) {
        currentList.toMutableList().apply {
            // The entry is removed from the list before the listener hears of the deletion. The
            // listener is only told when the holder is a queue item that has a media id tag.
            removeAt(viewHolder.adapterPosition)
            submitList(this)
            (viewHolder as? QueueItemViewHolder)?.let { holder ->
                holder.itemView.getQueueItemMediaBrowserIdTag()?.let { mediaId ->
                    actionListener?.onQueueItemDelete(mediaId)
                }
            }
        }
    }

    private object DifferCallback : DiffUtil.ItemCallback<ItemDto>() {
        override fun areItemsTheSame(oldItem: ItemDto, newItem: ItemDto) = when {
            oldItem is ItemDto.Item && newItem is ItemDto.Item -> {
                // A change in isDraggable makes the differ see a different item, so that row is
                // removed and inserted rather than rebound in place.
                oldItem.mediaBrowserId == newItem.mediaBrowserId && oldItem.isDraggable == newItem.isDraggable
            }
            oldItem is ItemDto.Section && newItem is ItemDto.Section -> {
                oldItem.title == newItem.title
            }
            else -> oldItem::class.java == newItem::class.java
        }

        override fun areContentsTheSame(oldItem: ItemDto, newItem: ItemDto): Boolean {
            // Compares with equals, so a change in any field that takes part in equals rebinds the
            // row.
            return oldItem == newItem
        }
    }
}
