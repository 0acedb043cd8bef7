package com.talviren.design.atoms.stamp

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.talviren.design.R
import com.talviren.design.utils.DimenUtils

/**
 * Displays a stamp, a small label, configured from XML attributes or from code.
 *
 *
 * The look depends on the type:
 * - RfStamp.Type.DEFAULT -> regular text without dot
 * - RfStamp.Type.LIVE -> all caps text with a leading dot
 */
class RfStamp(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    enum class Type(
        private val allCaps: Boolean,
        private val hasDot: Boolean
    ) {

        /**
         * Keep this order: the XML type attribute is read as an index into values().
         */
        DEFAULT(false, false),
        LIVE(true, true);

        fun hasDot(): Boolean = hasDot

        fun isAllCaps(): Boolean = allCaps
    }

    /**
     * The type of the stamp. Null values are ignored.
     */
    var type: Type? = null
        set(value) = value?.let {
            // A null assignment falls through to Unit, so the previous type and its style stay in
            // place.
            field = it
            applyType()
        } ?: Unit

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.RfStampLabel,
            0,
            0
        ).run {
            // Maps the XML attribute through the ordinal, so the XML enum values must follow the
            // declaration order of Type. An out-of-range value throws. DEFAULT applies when the
            // attribute is absent.
            type = Type.values()[getInt(R.styleable.RfStampLabel_type, Type.DEFAULT.ordinal)]
            // The TypedArray is released here, after the type is read.
            recycle()
        }
        compoundDrawablePadding = DimenUtils.dpToPx(6)
        setPaddingRelative(
            DimenUtils.dpToPx(8),
            DimenUtils.dpToPx(2),
            DimenUtils.dpToPx(8),
            DimenUtils.dpToPx(2)
        )
        // The single-float overload is in sp.
        setTextSize(12f)
        setTextColor(ContextCompat.getColor(context, R.color.color_fix_white))
        setBackgroundResource(R.drawable.stamp_background)
        // The layout preview shows sample text and skips loading the custom font.
        if (isInEditMode) {
            text = "Sélection"
        } else {
            setTypeface(
                ResourcesCompat.getFont(context, R.font.itc_franklin_gothic_fs_book)
            )
        }
    }

    /**
     * Refresh the stamp's style, based on the selected type.
     */
    private fun applyType() = type?.let {
        isAllCaps = it.isAllCaps()
        // Resource id 0 clears the drawable, so switching back to DEFAULT removes the dot.
        setCompoundDrawablesWithIntrinsicBounds(
            if (it.hasDot()) R.drawable.stamp_dot else 0, 0, 0, 0
        )
    } ?: Unit

}
