/*
 * Lays slider items out in one horizontal, non-reversed row. When HorizontalSliderView has
 * supplied a SliderColumnResolver, the resolver adjusts each child just before the child is
 * measured.
 */
package com.talviren.design.molecules.horizontalslider

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HorizontalSliderLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    /**
     * This stays null until setColumnResolver is called, and while it is null children are
     * measured unchanged.
     */
    private var columnResolver: SliderColumnResolver? = null

    private fun resolveColumns(view: View) {
        columnResolver?.let { resolver ->
            resolver.applyToChild(view)
        }
    }

    internal fun setColumnResolver(columnResolver: SliderColumnResolver?) {
        this.columnResolver = columnResolver
    }

    override fun measureChild(child: View, widthUsed: Int, heightUsed: Int) {
        // The resolver runs before super so that whatever it changes on the child counts in this
        // measure. Both measure entry points are overridden, so the resolver applies whichever one
        // the base class calls.
        resolveColumns(child)
        super.measureChild(child, widthUsed, heightUsed)
    }

    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        resolveColumns(child)
        super.measureChildWithMargins(child, widthUsed, heightUsed)
    }

    // The parent's height spec is passed on; when it is not exact, auto-measure sizes the slider to its content height.
    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)
    }
}
