/*
 * Shows a check mark through a StateListDrawable that holds a drawable only for the selected
 * state, so code only changes selection and never swaps images.
 */
package com.talviren.design.atoms.image.check

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.talviren.design.R

/** A check mark that shows while the view is selected and leaves its place empty otherwise. */
class CheckMarkView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // The image view passes its drawable state on to this drawable, so calling setSelected on
        // the view switches the mark with no other update.
        setImageDrawable(
            StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_selected),
                    ContextCompat.getDrawable(context, R.drawable.vd_checkmark_checked),
                )
            }
        )
    }
}
