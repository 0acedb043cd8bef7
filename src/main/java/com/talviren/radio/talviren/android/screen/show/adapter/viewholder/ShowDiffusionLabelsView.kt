/*
 * Keeps three text views in one horizontal row, LinearLayout's default orientation, and fills them
 * from populate.
 */
package com.talviren.radio.talviren.android.screen.show.adapter.viewholder

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.talviren.design.utils.bindText

/** A show diffusion's labels (its duration, ...) side by side; a missing label takes no room. */
class ShowDiffusionLabelsView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * The three views are created and added once, in order, so labels[0] is always the leftmost;
     * populate writes by that index and never adds or removes views.
     */
    private val labels = List(3) { TextView(context).also(::addView) }

    fun populate(firstLabel: String?, secondLabel: String?, thirdLabel: String?) {
        labels[0].bindText(firstLabel)
        labels[1].bindText(secondLabel)
        labels[2].bindText(thirdLabel)
    }
}
