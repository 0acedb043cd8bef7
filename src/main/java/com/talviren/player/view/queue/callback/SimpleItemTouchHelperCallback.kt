/*
 * Turns RecyclerView touch gestures on the queue into calls on an ItemTouchHelperAdapter. Drags
 * move vertically and stay within rows of the same persisted state. Every onMove applies one step
 * at once. The first source position and the latest target position of one drag are kept in
 * dragFrom and dragTo. clearView, which runs when the gesture ends, reports a single drop if the
 * positions differ and then resets both fields. A swipe toward the start is allowed only for
 * swipeable queue items; during a swipe only the item's foreground layout slides, while the rest
 * of the row stays in place.
 */
package com.talviren.player.view.queue.callback

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.talviren.player.view.queue.viewholder.QueueItemViewHolder
import com.talviren.player.view.queue.viewholder.SectionViewHolder

class SimpleItemTouchHelperCallback(
    private val adapter: ItemTouchHelperAdapter
) : ItemTouchHelper.Callback() {

    interface ItemTouchHelperAdapter {
        fun onItemMoved(viewHolder: RecyclerView.ViewHolder, fromPos: Int, toPos: Int)
        fun onItemDropped(viewHolder: RecyclerView.ViewHolder, fromPos: Int, toPos: Int)
        fun onItemSwiped(viewHolder: RecyclerView.ViewHolder)
    }

    /**
     * Both fields hold NOT_INITIALIZED between drags. If an item moves from 2 to 3 and then to 4,
     * dragFrom stays 2 and dragTo ends at 4.
     */
    private var dragFrom = NOT_INITIALIZED
    private var dragTo = NOT_INITIALIZED

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val currentViewHolder = (current as? QueueItemViewHolder)
        val isCurrentItemPersist = currentViewHolder?.isItemPersisted
        val targetItemIsPersist = (target as? QueueItemViewHolder)?.isItemPersisted
        // The first row and section headers never take a drop. Persisted state must match exactly,
        // so a null from a holder that is not a queue item differs from false.
        return if (target.adapterPosition == 0 || target is SectionViewHolder) {
            false
        } else if (isCurrentItemPersist != targetItemIsPersist) {
            false
        } else {
            super.canDropOver(recyclerView, current, target)
        }
    }

    /**
     * With long press off, a drag begins only when startDrag is called on the ItemTouchHelper.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = true

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val queueItemVh = viewHolder as? QueueItemViewHolder
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        // Sections and other holders may still be dragged, but only queue items whose
        // isItemSwipeable is true can be swiped.
        val swipeFlags = if (queueItemVh?.isItemSwipeable == true) ItemTouchHelper.START else 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (dragFrom == NOT_INITIALIZED) {
            // Only the first step of a drag sets the origin, so later steps keep the position
            // where the drag started.
            dragFrom = source.adapterPosition
        }
        dragTo = target.adapterPosition
        adapter.onItemMoved(source, source.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemSwiped(viewHolder)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? QueueItemViewHolder)?.let { queueItem ->
            if (dragFrom != NOT_INITIALIZED &&
                dragTo != NOT_INITIALIZED &&
                dragFrom != dragTo
            ) {
                adapter.onItemDropped(queueItem, dragFrom, dragTo)
            }
            // The reset happens only for queue item holders; any other holder leaves the fields
            // untouched.
            dragFrom = NOT_INITIALIZED
            dragTo = NOT_INITIALIZED

            // Resets the foreground layout that the swipe drawing moved.
            getDefaultUIUtil().clearView(queueItem.foregroundLayout)
            queueItem.onItemClear()
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            (viewHolder as? QueueItemViewHolder)?.onItemSelected()
        }
        // This runs for every state change, including idle. A holder that is not a queue item
        // passes null.
        getDefaultUIUtil().onSelected((viewHolder as? QueueItemViewHolder)?.foregroundLayout)
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Only the foreground layout is moved by dX and dY, so whatever lies under it stays
            // visible during the swipe.
            val clipView = (viewHolder as? QueueItemViewHolder)?.foregroundLayout
            getDefaultUIUtil().onDraw(
                canvas,
                recyclerView,
                clipView,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        } else {
            super.onChildDraw(
                canvas,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }

    override fun onChildDrawOver(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            val clipView = (viewHolder as? QueueItemViewHolder)?.foregroundLayout
            getDefaultUIUtil().onDraw(
                canvas,
                recyclerView,
                clipView,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        } else {
            // Drags and idle drawing fall back to the default, which moves the whole item view.
            super.onChildDrawOver(
                canvas,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }

    companion object {
        private const val NOT_INITIALIZED = -1
    }
}
