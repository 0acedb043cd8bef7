/*
 * Applies a colour resource as a tint to a drawable.
 */
package com.talviren.radio.talviren.android.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** Tints a drawable with a colour resource; without a context it is left as it is. */
object DrawableTinter {
    fun tint(drawable: Drawable, context: Context?, @ColorRes colorRes: Int) {
        context ?: return
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(context, colorRes))
    }
}
