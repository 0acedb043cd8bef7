/*
 * Clips a plain View's drawing, including its background and whatever a subclass paints in onDraw,
 * to a rectangle whose four corners each take their own radius from XML attributes. The radii are
 * fixed at construction. onSizeChanged rebuilds the clip Path from them for each new size, and
 * draw wraps the normal drawing in that clip.
 */
package com.talviren.player.view.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.talviren.player.view.R

open class RoundedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val rectF = RectF()
    /**
     * A missing attribute leaves a radius at 0, which draws that corner square.
     */
    private var topLeftCornerRadius: Float = DEFAULT_CORNER_RADIUS
    private var topRightCornerRadius: Float = DEFAULT_CORNER_RADIUS
    private var bottomLeftCornerRadius: Float = DEFAULT_CORNER_RADIUS
    private var bottomRightCornerRadius: Float = DEFAULT_CORNER_RADIUS

    private val path = Path()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RoundedView, defStyleAttr, 0).apply {
            try {
                topLeftCornerRadius =
                    getDimension(R.styleable.RoundedView_rounded_topLeftCornerRadius, DEFAULT_CORNER_RADIUS)
                topRightCornerRadius =
                    getDimension(R.styleable.RoundedView_rounded_topRightCornerRadius, DEFAULT_CORNER_RADIUS)
                bottomLeftCornerRadius =
                    getDimension(R.styleable.RoundedView_rounded_bottomLeftCornerRadius, DEFAULT_CORNER_RADIUS)
                bottomRightCornerRadius =
                    getDimension(R.styleable.RoundedView_rounded_bottomRightCornerRadius, DEFAULT_CORNER_RADIUS)
            } finally {
                recycle()
            }
        }
    }

    override fun draw(canvas: Canvas) {
        if (canvas == null) {
            super.draw(canvas)
            return
        }
        // The clip is pushed on a saved canvas state and popped after drawing, so siblings drawn
        // afterward keep their full area.
        val saveCount: Int = canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Cleared first so that outlines from earlier sizes do not accumulate.
        path.reset()
        rectF.set(0f, 0f, w.toFloat(), h.toFloat())
        // Radii go in pairs (x, y) per corner, starting at top-left and moving clockwise through
        // top-right, bottom-right and bottom-left.
        path.addRoundRect(
            rectF,
            floatArrayOf(
                topLeftCornerRadius,
                topLeftCornerRadius,
                topRightCornerRadius,
                topRightCornerRadius,
                bottomRightCornerRadius,
                bottomRightCornerRadius,
                bottomLeftCornerRadius,
                bottomLeftCornerRadius
            ),
            Path.Direction.CW
        )
        path.close()
    }

    companion object {
        private const val DEFAULT_CORNER_RADIUS = 0f
    }
}
