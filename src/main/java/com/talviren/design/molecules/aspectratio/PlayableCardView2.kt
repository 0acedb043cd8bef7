/*
 * The two sizing calls a slider makes on a card: a ratio string, or a fixed height.
 */
package com.talviren.design.molecules.aspectratio

/** A card view a slider sizes: by a width/height ratio string ("16:9") or by a fixed height. */
interface PlayableCardView2 {
    fun setAspectRatio(aspectRatio: String?)

    fun setHardHeightSize(height: Int)
}
