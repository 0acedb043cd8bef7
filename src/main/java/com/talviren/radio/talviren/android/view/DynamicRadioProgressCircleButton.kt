/*
 * Adds an optional fixed play content description to DynamicProgressCircleButton: when it is set,
 * updateContentDescription uses it instead of the parent's logic, and resetToDefaults does
 * nothing.
 */
package com.talviren.radio.talviren.android.view

import android.content.Context
import android.util.AttributeSet
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleButton

open class DynamicRadioProgressCircleButton constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int,
) : DynamicProgressCircleButton(
    context, attrs, defStyle
) {
    override var playContentDescription: String? = null

    override fun resetToDefaults() {
        // Intentionally does nothing.
    }

    override fun updateContentDescription() {
        if (playContentDescription != null) {
            contentDescription = playContentDescription
        } else {
            super.updateContentDescription()
        }
    }
}
