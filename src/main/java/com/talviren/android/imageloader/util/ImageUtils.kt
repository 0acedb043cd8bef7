/*
 * Turns any Drawable into a Bitmap, reusing the bitmap a BitmapDrawable already holds and
 * otherwise drawing into a new ARGB_8888 one.
 */
package com.talviren.android.imageloader.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

object ImageUtils {
    /** Draws the drawable into a bitmap of its intrinsic size (1x1 when it has none); null stays null. */
    fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) return null
        // Returned itself, not copied, so changing it changes the drawable.
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds cover the whole canvas so the drawable fills the bitmap rather than drawing at
        // its old bounds.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
