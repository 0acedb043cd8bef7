/*
 * A MaterialButton whose minimum height, paddings, icon size and text appearance all follow a
 * chosen Size. The init block strips some Material defaults, reads the size attribute and assigns
 * size, whose setter runs the update helpers. setIcon and setText recompute padding afterwards,
 * because whether the button shows only an icon or also text decides which padding applies. Every
 * helper reads size and does nothing while it is still null, before init assigns it. applyStyle
 * recolours the button for two known styles.
 */
package com.talviren.design.atoms.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import com.talviren.design.R
import com.talviren.design.utils.DimenUtils

/**
 * Button with fixed height and paddings.
 *
 * [size] Allows to set the dimension of the button.
 */
class RfButton @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    MaterialButton(context, attrs) {

    /**
     * Inset counted once for the top and once for the bottom. It is added to the minimum height so
     * the visible area still reaches the size's dp value.
     */
    private val verticalInset by lazy {
        resources.getDimensionPixelSize(R.dimen.mtrl_btn_inset) * 2
    }

    /**
     * A null assignment is ignored, so the last size stays in effect. A non-null size reapplies
     * height, text appearance, padding and icon size, in that order.
     */
    var size: Size? = null
        set(value) {
            if (value != null) {
                field = value
                updateMinHeight()
                applyTextAppearance()
                updateIconPadding()
                updateIconSize()
            }
        }

    init {
        // In the layout editor, a button with neither text nor icon gets placeholder text so it
        // has visible content.
        if (isInEditMode) {
            if (text.isEmpty() && icon == null) { // Check for empty text to overwrite xml params.
                text = "Button"
            }
        }

        // Clears the minimum widths and the press animator, and ties the icon tint to the current
        // text colours, with a fixed 32dp corner radius.
        minWidth = 0
        minimumWidth = 0
        stateListAnimator = null
        iconTint = textColors
        cornerRadius = DimenUtils.dpToPx(32)

        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.RfButton, 0, 0)
        // Int.MIN_VALUE marks a missing attribute. Otherwise the value indexes Size.values(), so 0
        // is SMALL, 1 MEDIUM and 2 LARGE.
        val size = attributes.getInt(R.styleable.RfButton_size, Int.MIN_VALUE)
        this.size =
            if (size != Int.MIN_VALUE) Size.values()[size] else Size.MEDIUM // Using medium size if no size specified.
        attributes.recycle()
    }

    /**
     * Padding depends on whether an icon is present, so it is recomputed after each icon change.
     */
    override fun setIcon(icon: Drawable?) {
        super.setIcon(icon)
        updateIconPadding()
    }

    /**
     * Changing text can switch between icon-only and text layout, so padding is recomputed.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        updateIconPadding()
    }

    private fun updateIconSize() {
        size?.let {
            iconSize = DimenUtils.dpToPx(it.iconSizeDp)
        }
    }

    private fun updateMinHeight() {
        size?.let {
            // Example: MEDIUM gives dpToPx(32) plus both insets. Both minHeight and minimumHeight
            // are set, so the TextView and View minimums agree.
            val height = DimenUtils.dpToPx(it.minSizeDp) + verticalInset
            minHeight = height
            minimumHeight = height
        }
    }

    @Suppress("ClickableViewAccessibility")
    private fun updateIconPadding() {
        // An icon with no text counts as icon-only: the icon gap is removed and equal padding on
        // all four sides keeps the icon centred. Otherwise an 8dp icon gap and the text padding
        // apply.
        if (text.isEmpty() && icon != null) {
            iconPadding = 0
            applySoloIconPadding()
        } else {
            iconPadding = DimenUtils.dpToPx(8)
            applyTextPadding()
        }
    }

    private fun applySoloIconPadding() {
        size?.let {
            val padding = DimenUtils.dpToPx(it.soloIconPaddingDp)
            setPaddingRelative(
                /* start = */ padding,
                /* top = */ padding,
                /* end = */ padding,
                /* bottom = */ padding
            )
        }
    }

    private fun applyTextPadding() {
        size?.let {
            val verticalPadding = DimenUtils.dpToPx(it.textPaddingDp)
            val defaultHorizontalSpacing =
                resources.getDimensionPixelSize(R.dimen.default_material_design_spacing)
            // The side where a start- or end-gravity icon sits gets half the default spacing, and
            // the other side gets the full spacing. Vertical padding comes from the size, for
            // example 10dp for MEDIUM.
            setPaddingRelative(
                /* start = */ if (icon != null && iconGravity == MaterialButton.ICON_GRAVITY_START) resources.getDimensionPixelSize(R.dimen.default_material_design_spacing_half) else defaultHorizontalSpacing,
                /* top = */ verticalPadding,
                /* end = */ if (icon != null && iconGravity == MaterialButton.ICON_GRAVITY_END) resources.getDimensionPixelSize(R.dimen.default_material_design_spacing_half) else defaultHorizontalSpacing,
                /* bottom = */ verticalPadding
            )
        }
    }

    private fun applyTextAppearance() {
        size?.let {
            TextViewCompat.setTextAppearance(
                /* textView = */ this,
                /* resId = */ it.textAppearanceStyleRes
            )
        }
    }

    /**
     * Only RfButton_Fill and RfButton_Outline change anything; any other style resource is
     * ignored. Fill uses white icon and text on a primary background, and Outline uses primary
     * icon and text on a transparent background.
     */
    fun applyStyle(styleRes: Int) {
        when (styleRes) {
            R.style.RfButton_Fill -> {
                setIconTintResource(R.color.white)
                setTextColor(ContextCompat.getColor(context, R.color.white))
                backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))
            }

            R.style.RfButton_Outline -> {
                setIconTintResource(R.color.colorPrimary)
                setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        /* context = */ context,
                        /* id = */ android.R.color.transparent
                    )
                )
            }
        }
    }

    /**
     * Per-size dp values, converted with DimenUtils.dpToPx when applied. Declaration order matters
     * because the size attribute selects entries by index.
     */
    enum class Size(
        val minSizeDp: Int,
        val textPaddingDp: Int,
        val soloIconPaddingDp: Int,
        val iconSizeDp: Int,
        @StyleRes val textAppearanceStyleRes: Int
    ) {
        SMALL(
            minSizeDp = 24,
            textPaddingDp = 6,
            soloIconPaddingDp = 4,
            iconSizeDp = 16,
            textAppearanceStyleRes = R.style.RfTextOverline
        ),
        MEDIUM(
            minSizeDp = 32,
            textPaddingDp = 10,
            soloIconPaddingDp = 4,
            iconSizeDp = 24,
            textAppearanceStyleRes = R.style.RfTextOverline
        ),
        LARGE(
            minSizeDp = 40,
            textPaddingDp = 12,
            soloIconPaddingDp = 8,
            iconSizeDp = 24,
            textAppearanceStyleRes = R.style.RfTextButton
        );
    }
}
