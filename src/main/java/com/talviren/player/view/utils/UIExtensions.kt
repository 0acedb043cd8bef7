package com.talviren.player.view.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import kotlin.math.roundToInt

private fun Context.dpToPx(value: Int) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    value.toFloat(),
    resources.displayMetrics,
).roundToInt()

fun isSystemInDarkMode(context: Context): Boolean =
    (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/**
 * Useful when the view's dimensions are not with the constraint to be clickable.
 * You can extend its area touchable without impacting the view's dimensions.
 */
fun View.setExtendedViewTouchableArea(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    val parentView = (parent as View)
    // Posting waits for layout, because getHitRect is only meaningful once the view has been
    // placed.
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        rect.left -= context.dpToPx(left) + paddingLeft
        rect.top -= context.dpToPx(top) + paddingTop
        rect.right += context.dpToPx(right) + paddingRight
        rect.bottom += context.dpToPx(bottom) + paddingBottom
        // The parent holds a single touchDelegate, so calling this on another child of the same
        // parent replaces this one.
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}
