/*
 * Renders a placeholder header from one fixed layout whose inner ConstraintLayout height depends
 * on type. Init inflates the layout, then reads shimmer_header_type (default SMALL) and assigns
 * type, and the setter resizes the inner view. Later non-null assignments resize it again, while
 * null is ignored.
 */
package com.talviren.design.molecules.shimmer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.talviren.design.R
import extensions.dpToPx

class ShimmerHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    var type: Type? = null
        set(value) {
            if (value != null) {
                field = value
                updateHeight()
            }
        }

    init {
        // Inflation must come before the type assignment below, or updateHeight finds no view and
        // leaves the height unchanged.
        inflate(context, R.layout.shimmer_header, this)
        context.obtainStyledAttributes(attrs, R.styleable.RfShimmerHeader, 0, 0).run {
            // Int.MIN_VALUE marks a missing attribute
            val typeIndex = getInt(
                R.styleable.RfShimmerHeader_shimmer_header_type,
                Int.MIN_VALUE
            )
            type = if (typeIndex != Int.MIN_VALUE) Type.values()[typeIndex] else Type.SMALL
            recycle()
        }
    }

    private fun updateHeight() {
        findViewById<ConstraintLayout>(R.id.shimmer_header_constraintlayout)?.let {
            it.layoutParams.height =
                if (type == Type.SMALL) {
                    256.dpToPx()
                } else {
                    280.dpToPx()
                }
        }
    }

    enum class Type { SMALL, BIG }

    companion object {
        const val SHIMMER_COUNT = 8
    }
}
