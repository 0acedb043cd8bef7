/*
 * Lays out the title above a HorizontalSliderView in a vertical LinearLayout. bind fills the title
 * and hands the station slider data to the slider.
 */
package com.talviren.design.organisms.radio

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.talviren.design.molecules.horizontalslider.HorizontalSliderView
import com.talviren.design.utils.bindText

/** A brand's radio block: its title, then its stations' cards in a horizontal slider. */
class RadioCardView(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val title = TextView(context)

    val recyclerView = HorizontalSliderView(context)

    init {
        orientation = VERTICAL
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The title lines up with the first card, [margin] from the edges. */
    fun setRadioCardMargin(margin: Int) {
        // Only start and end change; top and bottom padding are read back and kept, so repeated
        // calls simply replace the horizontal inset.
        title.setPaddingRelative(margin, title.paddingTop, margin, title.paddingBottom)
    }

    fun bind(property: RadioData) {
        title.bindText(property.title)
        recyclerView.bindProperty(property.stations)
    }
}
