package com.talviren.design.shimmer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.talviren.design.R

/**
 * A custom view representing a shimmer effect.
 */
public class ShimmerView : FrameLayout {
    /**
     * This enum class defines the different types of Shimmer screens that can be inflated.
     */
    public enum class ShimmerType { DEFAULT, PODCASTS }

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Sets the view's [shimmerType].
     */
    public fun setType(shimmerType: ShimmerType) {
        // The when covers every value, so adding a ShimmerType fails to compile until it is mapped
        // here.
        val layout = when (shimmerType) {
            ShimmerType.DEFAULT -> R.layout.shimmer_screen_defaut
            ShimmerType.PODCASTS -> R.layout.shimmer_screen_podcasts
        }

        // Nothing is inflated until this is called; each call adds one more layout as a child.
        inflate(context, layout, this)
    }
}
