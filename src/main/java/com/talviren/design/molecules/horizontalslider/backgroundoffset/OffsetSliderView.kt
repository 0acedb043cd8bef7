/*
 * Stacks a coloured View under a HorizontalSliderView in a FrameLayout. The background is added
 * first, so it is drawn beneath the cards.
 */
package com.talviren.design.molecules.horizontalslider.backgroundoffset

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.talviren.design.molecules.horizontalslider.HorizontalSliderView
import slider.SliderData

/**
 * A horizontal slider drawn over a block of the brand's colour; the block starts [setBackgroundMargin]
 * from the start edge, so the first card overhangs it.
 */
class OffsetSliderView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val background = View(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    val recyclerView = HorizontalSliderView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Reassigning layoutParams requests a new layout, so the new margin takes effect. With a
     * margin of 48, the colour starts 48 px from the start edge and runs to the end.
     */
    fun setBackgroundMargin(margin: Int) {
        val layoutParams = background.layoutParams as LayoutParams
        layoutParams.marginStart = margin
        background.layoutParams = layoutParams
    }

    /**
     * Colours the block, then hands the whole data to the slider; bind is only an alias.
     */
    fun setOffsetSliderData(property: SliderData.OffsetSliderData) {
        background.setBackgroundColor(property.backgroundColor)
        recyclerView.bindProperty(property)
    }

    fun bind(property: SliderData.OffsetSliderData) = setOffsetSliderData(property)
}
