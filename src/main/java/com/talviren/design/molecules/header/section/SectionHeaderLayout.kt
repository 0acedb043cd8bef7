/*
 * Builds the row in code: a horizontal LinearLayout whose title takes the leftover width and whose
 * action keeps its natural size at the end, both centred vertically.
 */
package com.talviren.design.molecules.header.section

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.talviren.design.utils.bindText
import header.SectionHeaderData

/**
 * A section's title row: the title, then the section's action ([SectionHeaderActionView]) at the
 * end.
 */
class SectionHeaderView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val title = TextView(context)
    private val action = SectionHeaderActionView(context, null)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Width 0 with weight 1 gives the title all the space the action does not use, so a long
        // title shrinks rather than pushing the action off the row.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(action, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Each bind replaces the title and the action of the previous one. */
    fun bind(property: SectionHeaderData) {
        title.bindText(property.title)
        title.contentDescription = property.contentDescription
        action.setAction(property.action)
    }
}
