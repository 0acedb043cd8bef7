package com.talviren.design.molecules.aspectratio

import androidx.annotation.DimenRes

/** Fixed card heights, for the sliders and templates that size cards without an aspect ratio. */
object PlayableCardSizes {
    /**
     * The dimension to use as the card's fixed height: [fixedHeightRes] when [useFixedHeight], else
     * none (null leaves the card's height as it is).
     */
    @DimenRes
    fun hardHeightRes(useFixedHeight: Boolean, @DimenRes fixedHeightRes: Int?): Int? =
        fixedHeightRes.takeIf { useFixedHeight }
}
