/*
 * A swipe-only ItemTouchHelper callback: the drag directions are zero and onMove refuses every
 * move. Each hook asks getSwipeTargetView for the row's target view and acts on that view alone. A
 * row without one is never swiped, drawn or reset.
 */
package com.talviren.design.utils.swipe

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe-to-delete for list rows: only rows with a swipe target view ([getSwipeTargetView]) can be
 * swiped, in [swipeDirs]; the target view slides over whatever lies behind it, and once swiped
 * [onItemSwiped] gets that view, the row's adapter position and the direction.
 */
abstract class SwipeToDeleteCallback(
    swipeDirs: Int,
    private val onItemSwiped: (view: View, position: Int, direction: Int) -> Unit,
) : ItemTouchHelper.SimpleCallback(0, swipeDirs) {

    /** The view of [viewHolder] that follows the finger, or null when the row cannot be swiped. */
    abstract fun getSwipeTargetView(viewHolder: RecyclerView.ViewHolder?): View?

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (getSwipeTargetView(viewHolder) == null) 0 else super.getSwipeDirs(recyclerView, viewHolder)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // A null target returns here, so onItemSwiped never gets a row that had no target.
        val view = getSwipeTargetView(viewHolder) ?: return
        // bindingAdapterPosition can be RecyclerView.NO_POSITION when the row has left its
        // adapter; it is passed on unchanged.
        onItemSwiped(view, viewHolder.bindingAdapterPosition, direction)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Selection goes to the target view, not the row's itemView, and super is not called.
        getSwipeTargetView(viewHolder)?.let { getDefaultUIUtil().onSelected(it) }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        val view = getSwipeTargetView(viewHolder) ?: return
        // Only the target view is moved by dX and dY, so the rest of the row stays still behind
        // it.
        getDefaultUIUtil().onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Resets the target view when a swipe ends or is cancelled, so a recycled holder does not
        // keep the offset.
        getSwipeTargetView(viewHolder)?.let { getDefaultUIUtil().clearView(it) }
    }
}
