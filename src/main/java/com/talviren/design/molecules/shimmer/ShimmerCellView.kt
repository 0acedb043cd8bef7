/*
 * Renders a placeholder cell using one of two layouts. Assigning a non-null type clears the
 * children and inflates the layout for it. Init does this once from the shimmer_cell_type
 * attribute, defaulting to SIMPLE.
 */
package com.talviren.design.molecules.shimmer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.talviren.design.R

class ShimmerCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    var type: Type? = null
        set(value) {
            // A null assignment is ignored and keeps the current layout. Any non-null one
            // re-inflates, even when the value is unchanged.
            if (value != null) {
                field = value
                inflateLayout()
            }
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RfShimmerCell, 0, 0).run {
            // Int.MIN_VALUE marks a missing attribute
            val typeIndex = getInt(R.styleable.RfShimmerCell_shimmer_cell_type, Int.MIN_VALUE)
            type = if (typeIndex != Int.MIN_VALUE) Type.values()[typeIndex] else Type.SIMPLE
            recycle()
        }
    }

    private fun inflateLayout() {
        removeAllViews()
        if (type == Type.DETAILED) {
            inflate(context, R.layout.shimmer_cell_detailed, this)
        } else {
            inflate(context, R.layout.shimmer_cell, this)
        }
    }

    enum class Type { SIMPLE, DETAILED }
}
