/*
 * Full-screen placeholder whose content is inflated only when setType is called. It picks the
 * podcasts layout for PODCASTS and the default layout otherwise.
 */
package com.talviren.design.molecules.shimmer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.talviren.design.R

class ShimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    fun setType(shimmerType: ShimmerType) {
        // Nothing is inflated until this is called.
        if (shimmerType == ShimmerType.PODCASTS) {
            inflate(context, R.layout.shimmer_screen_podcasts, this)
        } else {
            inflate(context, R.layout.shimmer_screen_defaut, this)
        }
    }

    enum class ShimmerType {
        DEFAULT, PODCASTS
    }
}
