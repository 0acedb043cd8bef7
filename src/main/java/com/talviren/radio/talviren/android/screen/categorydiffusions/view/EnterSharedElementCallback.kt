/*
 * Resizes a shared title TextView while a shared-element transition runs, using two text sizes
 * read from dimension resources once at construction. The start callback applies the
 * category-title size. The end callback applies the toolbar size, then re-measures and re-lays out
 * the view so its bounds fit the resized text.
 */
package com.talviren.radio.talviren.android.screen.categorydiffusions.view

import android.app.SharedElementCallback
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.talviren.radio.talviren.android.R

class EnterSharedElementCallback(context: Context): SharedElementCallback() {
    private val startTextSize: Float
    private val endTextSize: Float

    init {
        val resources = context.resources
        startTextSize = resources.getDimension(R.dimen.text_size_explore_best_of_category_title)
        endTextSize = resources.getDimension(R.dimen.text_size_toolbar)
    }

    override fun onSharedElementStart(sharedElementNames: MutableList<String>, sharedElements: MutableList<View>, sharedElementSnapshots: MutableList<View>) {
        // Assumes the first shared element is a TextView, and this cast throws for any other view
        // type.
        val textView = sharedElements[0] as TextView

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, startTextSize)
    }

    override fun onSharedElementEnd(sharedElementNames: MutableList<String>, sharedElements: MutableList<View>, sharedElementSnapshots: MutableList<View>) {
        val textView = sharedElements[0] as TextView

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, endTextSize)

        // UNSPECIFIED specs let the view report the natural size of its text at the new size.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val contentWidth = textView.measuredWidth
        val contentHeight = textView.measuredHeight

        // The right edge and top stay fixed, so the box grows or shrinks leftward and downward;
        // for example, right 300 with width 120 gives left 180.
        val layoutLeft = textView.right - contentWidth
        val layoutTop = textView.top
        val layoutRight = textView.right
        val layoutBottom = layoutTop + contentHeight

        textView.layout(layoutLeft, layoutTop, layoutRight, layoutBottom)
    }

}
