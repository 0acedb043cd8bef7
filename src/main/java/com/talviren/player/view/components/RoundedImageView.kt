/*
 * Clips everything the image view draws, including its background, to a rectangle whose four
 * corners have independent radii. The radii are read once from XML attributes at construction.
 * onSizeChanged builds the clip Path for the current size, and draw applies that path around the
 * normal drawing.
 */
package com.talviren.player.view.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.talviren.player.view.R

open class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val rectF = RectF()
    /**
     * Each radius defaults to 0, which gives a square corner when its attribute is absent.
     */
    private var topLeftCornerRadius: Float = DEFAULT_CORNER_RADIUS
    private var topRightCornerRadius: Float = DEFAULT_CORNER_RADIUS
    private var bottomLeftCornerRadius: Float = DEFAULT_CORNER_RADIUS
    private var bottomRightCornerRadius: Float = DEFAULT_CORNER_RADIUS

    private val path = Path()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyleAttr, 0).apply {
            try {
                topLeftCornerRadius =
                    getDimension(R.styleable.RoundedImageView_rounded_topLeftCornerRadius, DEFAULT_CORNER_RADIUS)
                topRightCornerRadius =
                    getDimension(R.styleable.RoundedImageView_rounded_topRightCornerRadius, DEFAULT_CORNER_RADIUS)
                bottomLeftCornerRadius =
                    getDimension(R.styleable.RoundedImageView_rounded_bottomLeftCornerRadius, DEFAULT_CORNER_RADIUS)
                bottomRightCornerRadius =
                    getDimension(R.styleable.RoundedImageView_rounded_bottomRightCornerRadius, DEFAULT_CORNER_RADIUS)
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
        // Restoring to the saved count limits the clip to this view's own drawing, so later
        // drawing on the same canvas is not clipped.
        val saveCount: Int = canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Resetting drops the outline for the previous size, so the path holds only one rounded
        // rectangle.
        path.reset()
        rectF.set(0f, 0f, w.toFloat(), h.toFloat())
        // The array holds an x and a y radius for each corner, clockwise from the top-left:
        // top-left, top-right, bottom-right, bottom-left. Equal x and y values give circular
        // corners.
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
