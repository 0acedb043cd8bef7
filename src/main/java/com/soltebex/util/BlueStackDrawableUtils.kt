/*
 * Picks an ImageView scale type for ad cover images and icons from a drawable's size. The public
 * overloads read width and height from a BitmapDrawable's bitmap or from a Coil ImageDrawable's
 * intrinsic size. They then pass those numbers to the private size rules. A null result means no
 * rule applied, which includes any other drawable type.
 */
package com.soltebex.util

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView.ScaleType
import coil3.ImageDrawable

object BlueStackDrawableUtils {

    fun getCoverImageScaleType(drawable: Drawable): ScaleType? {
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return getCoverImageScaleType(drawable.bitmap.width, drawable.bitmap.height)
            }
        }
        if (drawable is ImageDrawable) {
            return getCoverImageScaleType(drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
        return null
    }
    fun getIconScaleType(drawable: Drawable): ScaleType? {
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return getIconScaleType(drawable.bitmap.width, drawable.bitmap.height)
            }
        }
        if (drawable is ImageDrawable) {
            return getIconScaleType(drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
        return null
    }

    /**
     * A portrait cover such as 300x600 gets CENTER_INSIDE, while square or landscape covers return
     * null.
     */
    private fun getCoverImageScaleType(width: Int, height: Int): ScaleType? {
        if (height > width) {
            return ScaleType.CENTER_INSIDE
        }

        return null
    }

    /**
     * The portrait check runs first, so 100x200 gives CENTER_INSIDE. A size of 200x100 gives
     * CENTER_CROP because its width exceeds 130, and 100x100 gives null.
     */
    private fun getIconScaleType(width: Int, height: Int): ScaleType? {
        if (height > width) {
            return ScaleType.CENTER_INSIDE
        } else if (width > 130) {
            return ScaleType.CENTER_CROP
        }

        return null
    }

}
