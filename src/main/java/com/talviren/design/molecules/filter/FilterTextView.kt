/*
 * Extends AppCompatCheckedTextView with String accessors over its text and content description. At
 * construction it installs a check-mark drawable that follows the checked state.
 */
package com.talviren.design.molecules.filter

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.content.ContextCompat
import com.talviren.design.R

/** A filter choice: its label, with a check mark at its end while it is the chosen one. */
class FilterTextView(context: Context, attrs: AttributeSet? = null) : AppCompatCheckedTextView(context, attrs) {

    /**
     * Wraps text as a String; setting null empties the text.
     */
    var label: String?
        get() = text?.toString()
        set(value) {
            text = value
        }

    var contentDesc: String?
        get() = contentDescription?.toString()
        set(value) {
            contentDescription = value
        }

    init {
        // This StateListDrawable has no entry for the unchecked state, so it draws nothing then,
        // leaving the end of the view blank.
        checkMarkDrawable = StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_checked),
                ContextCompat.getDrawable(context, R.drawable.vd_checkmark_checked),
            )
        }
    }
}
