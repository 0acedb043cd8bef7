/*
 * Collects a context, a style resource and optional colors, then reads the style's PlayerView
 * attributes into a StyleDto. The colors are chosen in this order: an explicit colorOverride is
 * used as is; otherwise, if any of the four color resources is set, the unset ones fall back to
 * the pv_default colors; if none is set, null is passed to parseStyleDto.
 */
package com.talviren.player.view.binder.model

import android.content.Context
import androidx.core.content.ContextCompat
import com.talviren.player.view.R
import com.talviren.player.view.extension.parseStyleDto
import com.talviren.player.view.style.StyleColorOverride

class StyleDtoBuilder {
    var context: Context? = null
    var styleRes: Int? = null
    var colorOverride: StyleColorOverride? = null
    var primaryColorRes: Int? = null
    var primaryDarkColorRes: Int? = null
    var primaryLightColorRes: Int? = null
    var secondaryColorRes: Int? = null

    /**
     * Returns null only when all four resources are null; for example, setting just
     * secondaryColorRes still gives an override whose three primary colors come from the defaults.
     */
    private fun getStyleColorOverride(context: Context): StyleColorOverride? {
        val primaryColorOverride = primaryColorRes ?: primaryDarkColorRes ?: primaryLightColorRes ?: secondaryColorRes
        return if (primaryColorOverride != null) {
            StyleColorOverride(
                ContextCompat.getColor(context, primaryColorRes ?: R.color.pv_default_primary),
                ContextCompat.getColor(context, primaryDarkColorRes ?: R.color.pv_default_primary_dark),
                ContextCompat.getColor(context, primaryLightColorRes ?: R.color.pv_default_primary_light),
                ContextCompat.getColor(context, secondaryColorRes ?: R.color.pv_default_secondary)
            )
        } else {
            null
        }
    }

    internal fun build(): StyleDto {
        // Both context and styleRes must be assigned before build, or requireNotNull throws
        // IllegalArgumentException.
        val context = requireNotNull(context)
        val styleRes = requireNotNull(styleRes)
        val typedArray = context.obtainStyledAttributes(styleRes, R.styleable.PlayerView)
        // The finally block recycles the TypedArray even when parsing throws.
        return try {
            context.parseStyleDto(typedArray, colorOverride ?: getStyleColorOverride(context))
        } finally {
            typedArray.recycle()
        }
    }
}
