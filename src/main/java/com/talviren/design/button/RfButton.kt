/*
 * Material button whose height, padding, icon size and text style come from one of three size
 * presets, read from the layout's size attribute in init and defaulting to MEDIUM. Assigning size
 * runs the four update helpers in turn, and the helpers skip their sizing work while size is still
 * null. Because setText and setIcon are overridden to rerun updateIconPadding, the padding follows
 * whether the button currently shows text, only an icon, or both. applyStyle separately recolours
 * the button for two known style ids.
 */
package com.talviren.design.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import com.talviren.design.R
import com.talviren.design.utils.DimenUtils

class RfButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs) {

    /**
     * Per-size metrics in dp plus a text appearance; the dp values are converted to pixels only
     * when applied. The declaration order matters because the XML size attribute is used as a
     * position in values().
     */
    enum class Size(
        @Dimension(unit = Dimension.DP) val minSizeDp: Int,
        @Dimension(unit = Dimension.DP) val textPaddingDp: Int,
        @Dimension(unit = Dimension.DP) val soloIconPaddingDp: Int,
        @Dimension(unit = Dimension.DP) val iconSizeDp: Int,
        @StyleRes val textAppearanceStyleRes: Int,
    ) {
        SMALL(24, 6, 4, 16, R.style.RfTextOverline),
        MEDIUM(32, 10, 4, 24, R.style.RfTextOverline),
        LARGE(40, 12, 8, 24, R.style.RfTextButton)
    }

    /**
     * Non-null after init. A null assignment is ignored, so the last preset stays applied; any
     * other value reapplies height, text appearance, icon padding and icon size.
     */
    var size: Size? = null
        set(value) {
            // Prevent setting null values.
            if (value == null) return
            field = value
            updateMinHeight()
            applyTextAppearance()
            updateIconPadding()
            updateIconSize()
        }

    /**
     * Twice the Material inset, covering the top and bottom insets that the minimum height must
     * leave room for; lazy, so it is computed on first use.
     */
    private val verticalInsetPx by lazy {
        resources.getDimensionPixelSize(R.dimen.mtrl_btn_inset) * 2
    }

    init {
        // In the layout editor an empty button with no icon gets placeholder text so it stays
        // visible in previews.
        if (isInEditMode) {
            if (text.isEmpty() && icon == null) {
                setText("Button")
            }
        }

        // Width comes from content and padding only; both the TextView and the View minimum widths
        // are cleared.
        minWidth = 0
        minimumWidth = 0

        // Remove default elevation change on press
        stateListAnimator = null

        // The icon takes the same color state list as the text, so both change together across
        // states.
        iconTint = textColors
        // Use a corner radius of 32 by default
        cornerRadius = DimenUtils.dpToPx(32)

        context.obtainStyledAttributes(attrs, R.styleable.RfButton, 0, 0).apply {
            // Int.MIN_VALUE marks an absent attribute, which gives MEDIUM; otherwise the value is
            // a position in Size, so 0 gives SMALL and 2 gives LARGE.
            size = getInt(R.styleable.RfButton_size, Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE }
                ?.let {
                    Size.values()[it]
                } ?: Size.MEDIUM
        }.recycle() // Always recycle typed arrays!
    }

    private fun updateIconSize() {
        size?.let { size ->
            iconSize = DimenUtils.dpToPx(size.iconSizeDp)
        }
    }

    /**
     * For MEDIUM the minimum height is 32 dp in pixels plus verticalInsetPx; both the TextView and
     * the View minimums are set so neither lets the button shrink below it.
     */
    private fun updateMinHeight() {
        size?.let { size ->
            val minSize = DimenUtils.dpToPx(size.minSizeDp) + verticalInsetPx
            minHeight = minSize
            minimumHeight = minSize
        }
    }

    /**
     * Chooses between the icon-only layout and the text layout. It runs from the size setter and
     * after every setText or setIcon, including calls made before size is set, when only
     * iconPadding changes.
     */
    private fun updateIconPadding() {
        if (text.isEmpty() && icon != null) {
            // If there's only an icon we set padding to 0 and override the button padding
            iconPadding = 0
            applySoloIconPadding()
        } else {
            iconPadding = DimenUtils.dpToPx(8)
            applyTextPadding()
        }
    }

    private fun applySoloIconPadding() {
        size?.let { size ->
            val padding = DimenUtils.dpToPx(size.soloIconPaddingDp)
            setPaddingRelative(padding, padding, padding, padding)
        }
    }

    /**
     * Vertical padding comes from the size; the side next to a start or end icon gets half the
     * default spacing, the other side the full spacing. For LARGE with a start icon: 12 dp top and
     * bottom, half spacing at start, full spacing at end.
     */
    private fun applyTextPadding() {
        size?.let { size ->
            val verticalPadding = DimenUtils.dpToPx(size.textPaddingDp)
            val defaultPadding =
                resources.getDimensionPixelSize(R.dimen.default_material_design_spacing)
            val startPadding =
                if (icon != null && iconGravity == MaterialButton.ICON_GRAVITY_START) {
                    resources.getDimensionPixelSize(R.dimen.default_material_design_spacing_half)
                } else {
                    defaultPadding
                }
            val endPadding = if (icon != null && iconGravity == MaterialButton.ICON_GRAVITY_END) {
                resources.getDimensionPixelSize(R.dimen.default_material_design_spacing_half)
            } else {
                defaultPadding
            }
            setPaddingRelative(startPadding, verticalPadding, endPadding, verticalPadding)
        }
    }

    private fun applyTextAppearance() {
        size?.let { size ->
            TextViewCompat.setTextAppearance(this, size.textAppearanceStyleRes)
        }
    }

    /**
     * Only recolours the icon, text and background for the two recognised styles; it does not
     * apply the style resource itself, and any other id leaves the colors unchanged.
     */
    fun applyStyle(@StyleRes styleRes: Int) {
        when (styleRes) {
            R.style.RfButton_Fill -> {
                setIconTintResource(R.color.white)
                setTextColor(ContextCompat.getColor(context, R.color.white))
                backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.colorPrimary)
                )
            }
            R.style.RfButton_Outline -> {
                setIconTintResource(R.color.colorPrimary)
                setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, android.R.color.transparent)
                )
            }
            else -> { /* Do nothing */ }
        }
    }

    /**
     * Adding or removing an icon can switch between the icon-only and text layouts, so padding is
     * recomputed.
     */
    override fun setIcon(drawable: Drawable?) {
        super.setIcon(drawable)
        updateIconPadding()
    }

    /**
     * A text change can turn the button into or out of icon-only mode, so padding is recomputed.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        updateIconPadding()
    }
}
