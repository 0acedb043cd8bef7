/*
 * Turns dp into pixels from the system display metrics, either as rounded Int sizes or as
 * unrounded Float sizes.
 */
package com.talviren.design.utils

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Converts density-independent pixels to pixels with the system display density.
 */
object DimenUtils {
    /**
     * At density 1.5, 3 dp gives 4.5, which roundToInt makes 5.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}

fun dpToPx(dp: Int): Int = DimenUtils.dpToPx(dp)

/** This many dp, in pixels. */
val Int.dp: Int get() = dpToPx(this)

/** This many dp, in pixels (for elevations and other float sizes). */
fun dp(value: Float): Float = value * Resources.getSystem().displayMetrics.density

/** This many dp, in pixels. */
fun Int.toPixels(): Int = dpToPx(this)
