/*
 * Builds a badge with a dark grey background, white text and a two-character limit, so counts
 * above 9 show as "9+".
 */
package com.talviren.player.view

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.material.badge.BadgeDrawable

/**
 * Creates the [BadgeDrawable] used by the expanded player view.
 */
internal class BadgeDrawableProvider(private val context: Context) : () -> BadgeDrawable {

    override fun invoke(): BadgeDrawable {
        return BadgeDrawable.create(context).apply {
            backgroundColor = ContextCompat.getColor(
                context,
                com.google.android.material.R.color.material_grey_900
            )
            badgeTextColor = ContextCompat.getColor(context, R.color.pv_white)
            // Two characters includes the plus sign: 5 shows as "5", 12 shows as "9+".
            maxCharacterCount = 2
        }
    }
}
