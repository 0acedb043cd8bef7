package com.talviren.design.shimmer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.talviren.design.R
import extensions.dpToPx

/**
 * A custom view that displays a shimmering header view with a small or big type.
 */
public class ShimmerHeaderView : FrameLayout {
    /**
     * An enum class representing the type of the header view. It can either be [SMALL] or [BIG].
     */
    public enum class Type {
        SMALL,
        BIG
    }

    public var type: Type? = null
        set(type) {
            if (type == null) return
            field = type

            updateHeight()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated before the type is read, because the type setter looks up the constraint layout
        // inside this hierarchy.
        inflate(context, R.layout.shimmer_header, this)

        context
            .obtainStyledAttributes(attrs, R.styleable.RfShimmerHeader, 0, 0)
            .apply {
                // Int.MIN_VALUE marks a missing attribute
                val typeIndex = getInt(R.styleable.RfShimmerHeader_shimmer_header_type, Int.MIN_VALUE)
                // The attribute value is used as an index into Type, so the XML enum values must
                // follow the declaration order; a missing attribute falls back to SMALL.
                type = if (typeIndex != Int.MIN_VALUE) Type.values()[typeIndex] else Type.SMALL
                recycle()
            }
    }

    /**
     * Updates the height of the header view according to its [type].
     */
    private fun updateHeight() {
        val layout = findViewById<ConstraintLayout?>(R.id.shimmer_header_constraintlayout)
        // If the layout is not found, the height is left unchanged.
        if (layout != null) {
            // SMALL uses 256dp and BIG uses 280dp, both converted to pixels.
            layout.layoutParams.height = if (type == Type.SMALL) {
                256.dpToPx()
            } else {
                280.dpToPx()
            }
        }
    }

    companion object
}
