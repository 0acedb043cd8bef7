/*
 * Wraps one child view in a ConstraintLayout that pins it to all four of its own edges, so the
 * child can later be sized by a fixed height or by a ConstraintLayout dimension ratio through the
 * PlayableCardView2 methods. The child is attached once, from the two-argument constructor, and
 * each later setter edits the child's ConstraintLayout.LayoutParams in place and reassigns them so
 * the change triggers a new layout.
 */
package com.talviren.design.molecules.aspectratio

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout


@SuppressLint("ViewConstructor")
class DynamicConstraintItemView<V : View> : ConstraintLayout, PlayableCardView2 {

    lateinit var childView: V

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Only the context-and-child constructor is usable; this three-argument constructor always
        // throws.
        throw IllegalArgumentException("Please use constructor with following parameter: " +
            "context: Context, child: V, formatRes: Int?")
    }

    constructor(context: Context, child: View) : super(context, null, 0) {
        initChildView(child)
    }

    private fun attachChildView(view: View) {
        view.id = generateViewId()
        childView = view as V
        addView(childView)
        view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        // The cast holds because addView converts the child's params to
        // ConstraintLayout.LayoutParams; the four constraints point at this layout's id, which
        // initChildView assigns before attaching the child.
        val layoutParams = childView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToTop = id
        layoutParams.endToEnd = id
        layoutParams.bottomToBottom = id
        layoutParams.startToStart = id

        childView.layoutParams = layoutParams
    }

    private fun initChildView(view: View) {
        id = generateViewId()
        attachChildView(view)
    }

    private fun setFormatConstraint(format: String?) {
        val layoutParams = childView.layoutParams as ConstraintLayout.LayoutParams
        // A size of 0 is MATCH_CONSTRAINT in ConstraintLayout, which lets a format string such as
        // "16:9" derive one side of the child from the other.
        layoutParams.width = 0
        layoutParams.height = 0
        layoutParams.dimensionRatio = format
        childView.layoutParams = layoutParams
    }

    override fun setHardHeightSize(height: Int) {
        val layoutParams = childView.layoutParams as ConstraintLayout.LayoutParams
        // Only the height changes; the width keeps whatever value the last call left, such as 0
        // after setAspectRatio.
        layoutParams.height = height
        childView.layoutParams = layoutParams
    }

    override fun setAspectRatio(aspectRatio: String?) {
        setFormatConstraint(aspectRatio)
    }

    companion object
}
