/*
 * Renders a placeholder slider from one fixed layout whose inner LinearLayout height depends on
 * type. Init inflates the layout, then reads shimmer_slider_type (default SMALL) and assigns type,
 * whose setter resizes the inner view. Null assignments are ignored.
 */
package com.talviren.design.molecules.shimmer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.talviren.design.R
import extensions.dpToPx

class ShimmerSliderView @JvmOverloads constructor(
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
        // Must run before type is set so that findViewById in updateHeight can find the
        // LinearLayout; otherwise the resize is skipped.
        inflate(context, R.layout.shimmer_slider, this)
        context.obtainStyledAttributes(attrs, R.styleable.RfShimmerSlider, 0, 0).run {
            // Int.MIN_VALUE marks a missing attribute
            val typeIndex = getInt(
                R.styleable.RfShimmerSlider_shimmer_slider_type,
                Int.MIN_VALUE
            )
            type = if (typeIndex != Int.MIN_VALUE) Type.values()[typeIndex] else Type.SMALL
            recycle()
        }
    }

    private fun updateHeight() {
        findViewById<LinearLayout>(R.id.shimmer_slider_linearlayout)?.let {
            it.layoutParams.height =
                if (type == Type.SMALL) {
                    140.dpToPx()
                } else {
                    240.dpToPx()
                }
        }
    }

    enum class Type { SMALL, BIG }

    companion object {
        const val SHIMMER_COUNT = 8
    }
}
