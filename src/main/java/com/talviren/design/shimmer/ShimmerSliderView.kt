package com.talviren.design.shimmer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.talviren.design.R
import extensions.dpToPx

/**
 * Custom view class for the Shimmer Slider feature. It extends the FrameLayout class and displays a
 * shimmering effect for a slider view.
 */
public class ShimmerSliderView : FrameLayout {
    /**
     * Enum class representing the possible types of shimmer sliders.
     */
    public enum class Type {
        SMALL,
        BIG
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated before the type is read, because the type setter looks up the linear layout
        // inside this hierarchy.
        inflate(context, R.layout.shimmer_slider, this)

        context
            .obtainStyledAttributes(attrs, R.styleable.RfShimmerSlider, 0, 0)
            .apply {
                // Int.MIN_VALUE marks a missing attribute
                val typeIndex = getInt(R.styleable.RfShimmerSlider_shimmer_slider_type, Int.MIN_VALUE)
                // The attribute value is used as an index into Type, so its order must match the
                // XML enum; a missing attribute falls back to SMALL.
                type = if (typeIndex != Int.MIN_VALUE) Type.values()[typeIndex] else Type.SMALL
                recycle()
            }
    }

    public var type: Type? = null
        set(type) {
            // Null is ignored, so the current height is kept.
            if (type == null) return
            field = type

            updateHeight()
        }

    private fun updateHeight() {
        val layout = findViewById<LinearLayout?>(R.id.shimmer_slider_linearlayout)
        if (layout != null) {
            // SMALL uses 140dp and BIG uses 240dp; the height is left unchanged if the layout is
            // absent.
            layout.layoutParams.height = if (type == Type.SMALL) {
                140.dpToPx()
            } else {
                240.dpToPx()
            }
        }
    }

    companion object
}
