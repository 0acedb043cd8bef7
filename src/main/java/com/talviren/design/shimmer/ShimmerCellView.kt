package com.talviren.design.shimmer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.talviren.design.R

/**
 * This class is a subclass of [FrameLayout] that represents a single cell in a shimmer loading
 * placeholder. Contains information about the type of the cell ([Type]) and inflates the corresponding
 * layout using the [inflateLayout] method.
 */
public class ShimmerCellView : FrameLayout {
    /**
     * Determines the layout of the cell.
     */
    public enum class Type {
        SIMPLE,
        DETAILED
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context
            .obtainStyledAttributes(attrs, R.styleable.RfShimmerCell, 0, 0)
            .apply {
                // Int.MIN_VALUE marks a missing attribute
                val typeIndex = getInt(R.styleable.RfShimmerCell_shimmer_cell_type, Int.MIN_VALUE)
                // The attribute value is used as an index into Type, so the XML enum values must
                // follow the declaration order; a missing attribute falls back to SIMPLE.
                type = if (typeIndex != Int.MIN_VALUE) Type.values()[typeIndex] else Type.SIMPLE
                recycle()
            }
    }

    public var type: Type? = null
        set(type) {
            // Null is ignored, so the current type and its inflated layout are kept.
            if (type == null) return
            field = type

            inflateLayout()
        }

    private fun inflateLayout() {
        val layoutResId = when (type) {
            Type.SIMPLE -> R.layout.shimmer_cell
            Type.DETAILED -> R.layout.shimmer_cell_detailed
            else -> R.layout.shimmer_cell
        }
        // The chosen layout replaces the previous one as this view's child.
        removeAllViews()
        inflate(context, layoutResId, this)
    }
}
