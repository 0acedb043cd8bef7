/*
 * Converts a Drawable's intrinsic dimensions into a Compose Size and provides a lazily created
 * Handler on the main looper.
 */
package app.ui.graphics

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

val Drawable.intrinsicSize: Size get() = computeSize(this)

internal fun mainHandler(): Handler = mainHandlerLazy

private fun computeSize(drawable: Drawable): Size {
    // Drawable reports -1 for a missing intrinsic dimension, so either negative side yields
    // Size.Unspecified.
    return if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
        Size(width = drawable.intrinsicWidth.toFloat(), height = drawable.intrinsicHeight.toFloat())
    } else {
        Size.Unspecified
    }
}

private val mainHandlerLazy: Handler by lazy(LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}
