/*
 * A sealed choice of card sizing, so a when over it must cover all three cases. Ratio and Resource
 * compare by value, and Default is one shared instance.
 */
package com.talviren.design.molecules.aspectratio

import androidx.annotation.DimenRes

/**
 * How a card sizes itself in a template: the card format's own width/height [Ratio], a fixed
 * height from a dimen [Resource], or [Default] (no constraint added).
 */
sealed class AspectRatioProperty {
    data class Ratio(val ratio: Float) : AspectRatioProperty()

    data class Resource(@DimenRes val resId: Int) : AspectRatioProperty()

    data object Default : AspectRatioProperty()
}
