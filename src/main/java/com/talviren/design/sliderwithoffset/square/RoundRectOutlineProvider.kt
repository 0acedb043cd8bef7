package com.talviren.design.sliderwithoffset.square

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * A custom [ViewOutlineProvider] that extends right bounds by [radius] value
 * to draw properly rounded corners outside the image area.
 */
class RoundRectOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        // The outline is left unchanged when no view is given.
        view ?: return
        // The right edge is pushed out by radius so only the left corners show rounded. E.g. width
        // 300, radius 16 gives 0..316, truncated to int.
        outline?.setRoundRect(0, 0, (view.width + radius).toInt(), view.height, radius)
    }
}
