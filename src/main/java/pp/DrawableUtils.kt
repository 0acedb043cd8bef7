/*
 * Applies a colour resource as a tint to a drawable, resolving the colour through the given
 * context.
 */
package pp

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** Tints toolbar icons with a colour resource; without a context the icon is left as it is. */
object DrawableUtils {
    fun tint(drawable: Drawable, context: Context?, @ColorRes colorRes: Int) {
        context ?: return
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes))
    }
}

/**
 * Extension form of DrawableUtils.tint, with the same null-context rule.
 */
fun Drawable.applyTint(context: Context?, @ColorRes colorRes: Int) = DrawableUtils.tint(this, context, colorRes)
