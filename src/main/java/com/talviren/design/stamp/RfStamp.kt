/*
 * Styles a text view as a small stamp with a type read from XML, fixed padding, 12sp white text
 * and a stamp background. Assigning a non-null type, in the constructor or later, calls
 * updateAppearance, which sets caps and the dot icon for that type.
 */
package com.talviren.design.stamp

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.talviren.design.R
import com.talviren.design.utils.dp

/**
 * Stamp view.
 * A stamp is a small rectangle with a text and an optional dot icon.
 */
class RfStamp(context: Context, attrs: AttributeSet?) : AppCompatTextView(
    context, attrs
) {
    enum class Type(val isAllCaps: Boolean, val hasDrawableIcon: Boolean) {
        DEFAULT(isAllCaps = false, hasDrawableIcon = false),
        LIVE(isAllCaps = true, hasDrawableIcon = true),
    }

    var type: Type? = null
        set(value) {
            // Null is ignored, so the last type and its look are kept.
            if (value != null) {
                field = value
                updateAppearance()
            }
        }

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RfStampLabel, 0, 0)
        // The XML integer is used as an index into Type.values(), so 0 gives DEFAULT and 1 gives
        // LIVE; if the attribute is absent, DEFAULT is used.
        type = Type.values()[typedArray.getInt(R.styleable.RfStampLabel_type, Type.DEFAULT.ordinal)]
        typedArray.recycle()

        // Layout parameters.
        compoundDrawablePadding = 6.dp
        setPaddingRelative(8.dp, 2.dp, 8.dp, 2.dp)

        // Text parameters.
        setTextSize(12f)
        setTextColor(ContextCompat.getColor(context, R.color.text_white))

        setBackgroundResource(R.drawable.stamp_background)

        // In the layout editor, sample text is shown and the custom font is not loaded.
        if (isInEditMode) {
            text = "Sélection"
        } else {
            typeface = ResourcesCompat.getFont(context, R.font.itc_franklin_gothic_fs_book)
        }
    }

    private fun updateAppearance() {
        val type = type ?: return
        isAllCaps = type.isAllCaps
        // Resource id 0 means no drawable, so changing from LIVE to DEFAULT removes the left dot.
        setCompoundDrawablesWithIntrinsicBounds(
            if (type.hasDrawableIcon) R.drawable.stamp_dot else 0,
            0,
            0,
            0
        )
    }
}
