/*
 * Moves LinearSnapHelper's snap target from the centre to the start edge in horizontal lists.
 * findSnapView picks the child whose start is nearest the padded start edge, and
 * calculateDistanceToFinalSnap gives the horizontal scroll that brings it there. Both share one
 * cached OrientationHelper. Vertical layouts keep the parent's centre choice.
 */
package com.talviren.radio.talviren.android.view

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the item nearest to the start of a horizontal list to that start edge (instead of the
 * centre, as [LinearSnapHelper] does).
 */
class RecyclerStartSnapHelper : LinearSnapHelper() {

    private var horizontalHelper: OrientationHelper? = null

    /**
     * Reuses the cached helper only while it belongs to the same layout manager, so attaching to
     * another list builds a new helper.
     */
    private fun helper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        horizontalHelper?.takeIf { it.layoutManager === layoutManager }
            ?: OrientationHelper.createHorizontalHelper(layoutManager).also { horizontalHelper = it }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        // Vertical layouts leave both entries at zero, so no snap scroll happens.
        if (layoutManager.canScrollHorizontally()) {
            val helper = helper(layoutManager)
            // Example: a child starting at 40 px with 16 px start padding gives 24, so the list
            // scrolls it 24 px towards the start.
            out[0] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (!layoutManager.canScrollHorizontally()) return super.findSnapView(layoutManager)
        val helper = helper(layoutManager)
        val start = helper.startAfterPadding
        var closest: View? = null
        var closestDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            // The absolute value lets a child partly scrolled past the start, with a negative
            // offset, win when it is nearer than the next child.
            val distance = Math.abs(helper.getDecoratedStart(child) - start)
            if (distance < closestDistance) {
                closestDistance = distance
                closest = child
            }
        }
        // Null when the layout has no children.
        return closest
    }
}
