/*
 * Draws a horizontal track made of a background bar, a secondary-progress bar and a
 * primary-progress bar, plus an optional circular thumb the user can drag to set progress. Sizes
 * and colours come from styled XML attributes at construction. Each bar's geometry is cached in a
 * RectF that onSizeChanged, setProgress and touch handling recompute before onDraw paints it.
 * Touch handling maps the finger's x position to a value from 0 to max and reports it through
 * Callback while dragging, on release and on cancel.
 */
package com.talviren.player.view.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.talviren.player.view.R
import com.talviren.player.view.extension.parseFloatDimensionPixelSize

class ProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    interface Callback {
        fun onThumbDragging(bar: ProgressBar, progress: Int, max: Int)
        fun onThumbDropped(bar: ProgressBar, progress: Int, max: Int)
        fun onThumbCancelled(bar: ProgressBar, progress: Int, max: Int)
    }

    private val backgroundPaint = this.buildPaint(true, Paint.Style.FILL, DEFAULT_BACKGROUND_COLOR, null)
    private val progressPaint = this.buildPaint(true, Paint.Style.FILL, DEFAULT_PROGRESS_COLOR, null)
    private val secondaryProgressPaint =
        this.buildPaint(true, Paint.Style.FILL, DEFAULT_SECONDARY_PROGRESS_COLOR, null)
    private val thumbPaint = this.buildPaint(true, Paint.Style.FILL, DEFAULT_THUMB_COLOR, null)
    /**
     * CLEAR mode makes anything drawn with this paint erase pixels already drawn in the view's
     * layer instead of adding colour, so its colour is left unset.
     */
    private val thumbHolePaint = this.buildPaint(true, Paint.Style.FILL, null, PorterDuff.Mode.CLEAR)
    private val backgroundRectF = RectF()
    private val progressRectF = RectF()
    private val secondaryProgressRectF = RectF()
    /**
     * Upper bound of progress: values at or above it draw as a full bar, and touches at the right
     * end of the track map to it.
     */
    internal var max = DEFAULT_PROGRESS_MAX
    internal var progress = 0
    private var secondaryProgress = 0
    /**
     * Holds -1 until onSizeChanged replaces it with the progress height; any other value is used
     * as the background bar's height in pixels.
     */
    private var backgroundHeight = DEFAULT_BACKGROUND_HEIGHT.toFloat()
    private var progressHeightPx = 0f
    private var progressSecondaryHeightPx = 0f
    /**
     * Bottom edge shared by all three bars, set in onSizeChanged so that the primary bar is
     * vertically centred in the view.
     */
    private var progressBaselinePosY = 0f
    private var progressPaddingLeftPx = 0f
    private var progressPaddingRightPx = 0f
    private var progressRadiusPx = 0f

    private var thumbEnabled = DEFAULT_THUMB_ENABLED
    private var thumbStandardRadiusPx = 0f
    private var thumbPressedRadiusPx = 0f
    private var thumbHoleSizePx = 0f

    var callback: Callback? = null

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; onDraw uses it to pick the larger
     * pressed thumb radius.
     */
    private var isThumbDragging = false
    /**
     * The x of the last ACTION_DOWN, used as the reference for the intercept threshold and as the
     * position that progress is recomputed from on cancel.
     */
    private var draggingTouchDownPosX = 0f

    init {
        // A software layer gives the view its own bitmap, so the CLEAR-mode circle in onDraw
        // erases the bars drawn just before it within that bitmap.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Each attribute falls back to its companion default, and the TypedArray is recycled in
        // finally even if a lookup throws.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProgressBar, defStyleAttr, 0)
        try {
            // getLayoutDimension returns the raw value, so -1 passes through unchanged for
            // onSizeChanged to resolve.
            backgroundHeight =
                a.getLayoutDimension(R.styleable.ProgressBar_pb_backgroundHeight, DEFAULT_BACKGROUND_HEIGHT).toFloat()
            progressHeightPx =
                a.parseFloatDimensionPixelSize(R.styleable.ProgressBar_pb_progressHeight, DEFAULT_PROGRESS_HEIGHT_DP)
            progressSecondaryHeightPx = a.parseFloatDimensionPixelSize(
                R.styleable.ProgressBar_pb_secondaryProgressHeight, DEFAULT_SECONDARY_PROGRESS_HEIGHT_DP
            )
            progressPaddingLeftPx =
                a.parseFloatDimensionPixelSize(R.styleable.ProgressBar_pb_progressPaddingLeft, DEFAULT_PROGRESS_PADDING_LEFT_DP)
            progressPaddingRightPx =
                a.parseFloatDimensionPixelSize(R.styleable.ProgressBar_pb_progressPaddingRight, DEFAULT_PROGRESS_PADDING_RIGHT_DP)
            progressRadiusPx =
                a.parseFloatDimensionPixelSize(R.styleable.ProgressBar_pb_progressRadius, DEFAULT_PROGRESS_RADIUS_DP)
            thumbEnabled = a.getBoolean(R.styleable.ProgressBar_pb_thumbEnabled, DEFAULT_THUMB_ENABLED)
            thumbStandardRadiusPx =
                a.parseFloatDimensionPixelSize(R.styleable.ProgressBar_pb_thumbRadius, DEFAULT_THUMB_RADIUS_DP)
            thumbPressedRadiusPx =
                a.parseFloatDimensionPixelSize(R.styleable.ProgressBar_pb_thumbPressedRadius, DEFAULT_THUMB_PRESSED_RADIUS_DP)
            thumbHoleSizePx =
                a.parseFloatDimensionPixelSize(R.styleable.ProgressBar_pb_thumbHoleSize, DEFAULT_THUMB_HOLE_SIZE_DP)

            backgroundPaint.color = a.getColor(R.styleable.ProgressBar_pb_backgroundColor, DEFAULT_BACKGROUND_COLOR)
            progressPaint.color = a.getColor(R.styleable.ProgressBar_pb_progressColor, DEFAULT_PROGRESS_COLOR)
            secondaryProgressPaint.color =
                a.getColor(R.styleable.ProgressBar_pb_secondaryProgressColor, DEFAULT_SECONDARY_PROGRESS_COLOR)
            thumbPaint.color = a.getColor(R.styleable.ProgressBar_pb_thumbColor, DEFAULT_THUMB_COLOR)
        } finally {
            a.recycle()
        }
        // The view has no width yet, so these rects are provisional; onSizeChanged recomputes them
        // once the real size is known.
        invalidateBackgroundRectF()
        invalidateProgressRectF()
        invalidateSecondaryProgressRectF()
    }

    /**
     * Builds a paint where a null colour keeps the Paint's own default and a null mode leaves no
     * transfer mode set.
     */
    private fun buildPaint(
        antiAlias: Boolean,
        style: Paint.Style,
        color: Int?,
        xfermode: PorterDuff.Mode?
    ): Paint = Paint(if (antiAlias) Paint.ANTI_ALIAS_FLAG else 0).also {
        it.style = style
        color?.let { paintColor -> it.color = paintColor }
        xfermode?.let { pdMode -> it.xfermode = PorterDuffXfermode(pdMode) }
    }

    /**
     * Spans the full padded width and reaches upward from the shared baseline by backgroundHeight.
     */
    private fun invalidateBackgroundRectF() =
        backgroundRectF.set(progressPaddingLeftPx, progressBaselinePosY - backgroundHeight, width - progressPaddingRightPx, progressBaselinePosY)

    /**
     * Runs from the left padding to the x for the current progress, progressHeightPx tall above
     * the baseline; it must be rerun after progress, max or size changes, or the drawn bar goes
     * stale.
     */
    private fun invalidateProgressRectF() =
        progressRectF.set(
            progressPaddingLeftPx, progressBaselinePosY - progressHeightPx,
            getPosXFromProgress(progress, max, width, progressPaddingLeftPx, progressPaddingRightPx), progressBaselinePosY
        )

    /**
     * Same shape as the primary bar but ends at secondaryProgress and has its own height, so bars
     * of different heights sit bottom-aligned on the baseline.
     */
    private fun invalidateSecondaryProgressRectF() =
        secondaryProgressRectF.set(
            progressPaddingLeftPx, progressBaselinePosY - progressSecondaryHeightPx,
            getPosXFromProgress(
                secondaryProgress, max, width, progressPaddingLeftPx, progressPaddingRightPx
            ), progressBaselinePosY
        )

    /**
     * Returning false while the thumb is disabled lets the events go elsewhere, and returning true
     * for ACTION_DOWN keeps the rest of the gesture coming to this view.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Check if thumb is enabled
        if (!thumbEnabled) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isThumbDragging = true
                draggingTouchDownPosX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                // Avoid to request intercept touch if and only if movement is little
                if (event.x < draggingTouchDownPosX - DEFAULT_THUMB_MOUV_TOUCH_DISALLOW_PX || event.x > draggingTouchDownPosX + DEFAULT_THUMB_MOUV_TOUCH_DISALLOW_PX) {
                    parent?.requestDisallowInterceptTouchEvent(true) // Prevent the parent from intercepting the touch events while the thumb is dragged
                }
                // Progress follows the finger on every move, even before the threshold is crossed.
                progress =
                    getProgressFromPosX(event.x, max, width, progressPaddingLeftPx, progressPaddingRightPx)
                invalidateProgressRectF()
                callback?.onThumbDragging(this, progress, max)
            }
            MotionEvent.ACTION_UP -> {
                isThumbDragging = false
                progress = getProgressFromPosX(event.x, max, width, progressPaddingLeftPx, progressPaddingRightPx)
                invalidateProgressRectF()
                callback?.onThumbDropped(this, progress, max)
            }
            // Recomputes progress from the recorded down position and reports that value through
            // onThumbCancelled.
            MotionEvent.ACTION_CANCEL -> {
                isThumbDragging = false
                progress =
                    getProgressFromPosX(draggingTouchDownPosX, max, width, progressPaddingLeftPx, progressPaddingRightPx)
                invalidateProgressRectF()
                callback?.onThumbCancelled(this, progress, max)
            }
            else -> return false // No other action interested
        }
        // Reached only for the four handled actions, each of which changed progress or the
        // dragging state and so needs a redraw.
        invalidate()
        return true
    }

    /**
     * Draw order sets the stacking: the primary bar is painted last, so it covers the secondary
     * bar where they overlap.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(backgroundRectF, progressRadiusPx, progressRadiusPx, backgroundPaint)
        canvas.drawRoundRect(secondaryProgressRectF, progressRadiusPx, progressRadiusPx, secondaryProgressPaint)
        canvas.drawRoundRect(progressRectF, progressRadiusPx, progressRadiusPx, progressPaint)
        if (!thumbEnabled) return

        val posX =
            getPosXFromProgress(progress, max, width, progressPaddingLeftPx, progressPaddingRightPx)
        // The view's mid-height is also the primary bar's centre line, because the baseline sits
        // half a bar height below it.
        val centerY = height / 2f
        val currentThumbRadius = if (isThumbDragging) thumbPressedRadiusPx else thumbStandardRadiusPx
        // The larger CLEAR circle erases the bars around the thumb, and the thumb drawn inside it
        // leaves a transparent ring thumbHoleSizePx wide; for example, radius 4 with hole 1 clears
        // radius 5.
        canvas.drawCircle(posX, centerY, currentThumbRadius + thumbHoleSizePx, thumbHolePaint)
        canvas.drawCircle(posX, centerY, currentThumbRadius, thumbPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Resolves the -1 marker once, so backgroundHeight stays equal to progressHeightPx for
        // every later size change.
        if (backgroundHeight == BACKGROUND_HEIGHT_MATCH_PROGRESS.toFloat()) {
            backgroundHeight = progressHeightPx
        }
        // The primary bar then spans (h - progressHeightPx)/2 to (h + progressHeightPx)/2; for
        // example, h=20 with height 3 gives a baseline of 11.5.
        progressBaselinePosY = (h + progressHeightPx) / 2
        invalidateBackgroundRectF()
        invalidateProgressRectF()
        invalidateSecondaryProgressRectF()
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Only recolours the background bar; super is not called, so the view's own background is left
     * unchanged.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    /**
     * Synchronized on this instance. Every parameter has a default, so an omitted thumbEnabled
     * turns the thumb off and an omitted max resets it to 100. The call returns early when nothing
     * differs, and a rect is recomputed only when a value it depends on changed; a max change
     * refreshes both bars.
     */
    @Synchronized
    fun setProgress(progress: Int = 0, secondaryProgress: Int = 0, max: Int = DEFAULT_PROGRESS_MAX, thumbEnabled: Boolean = false) {
        if (this.max == max && this.progress == progress && this.secondaryProgress == secondaryProgress && this.thumbEnabled == thumbEnabled) return

        val maxChanged = this.max != max
        val progressChanged = this.progress != progress
        val secondaryProgressChanged = this.secondaryProgress != secondaryProgress

        this.max = max
        this.progress = progress
        this.secondaryProgress = secondaryProgress
        this.thumbEnabled = thumbEnabled

        if (progressChanged || maxChanged) {
            invalidateProgressRectF()
        }
        if (secondaryProgressChanged || maxChanged) {
            invalidateSecondaryProgressRectF()
        }
        this.invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setSecondaryProgressColor(color: Int) {
        secondaryProgressPaint.color = color
        invalidate()
    }

    fun setThumbColor(color: Int) {
        thumbPaint.color = color
        invalidate()
    }

    /**
     * For example, width 200 with paddings of 10 and 10 and progress 25 of 100 gives 10 + 180 ×
     * 0.25 = 55. Values at or below 0 pin to the left padding and values at or above max pin to
     * the right edge, so a max of 0 is never divided by; paddings that fill the width give 0.
     */
    private fun getPosXFromProgress(
        progress: Int, max: Int, width: Int,
        progressPaddingLeft: Float, progressPaddingRight: Float
    ): Float {
        if (progressPaddingLeft + progressPaddingRight >= width) return 0f
        return when {
            progress <= 0 -> progressPaddingLeft
            progress >= max -> width - progressPaddingRight
            else -> progressPaddingLeft + (width - progressPaddingLeft - progressPaddingRight) * (progress.toFloat() / max)
        }
    }

    /**
     * Inverse of getPosXFromProgress, truncating toward zero; on the same 200-wide track, x=55
     * gives 100 × 45/180 = 25 and x=54 gives 24. Positions inside the left padding give 0 and
     * those inside the right padding give max.
     */
    private fun getProgressFromPosX(
        posX: Float, max: Int, width: Int,
        progressPaddingLeft: Float, progressPaddingRight: Float
    ): Int {
        if (progressPaddingLeft + progressPaddingRight >= width || posX <= progressPaddingLeft) return 0
        if (posX >= width - progressPaddingRight) return max

        val availableWidth = (width - progressPaddingRight - progressPaddingLeft)
        if (availableWidth <= 0) return 0
        return (max * ((posX - progressPaddingLeft) / availableWidth)).toInt()
    }

    companion object {
        /**
         * Value of pb_backgroundHeight that means the background bar takes the progress bar's
         * height.
         */
        const val BACKGROUND_HEIGHT_MATCH_PROGRESS = -1
        private const val DEFAULT_BACKGROUND_HEIGHT = -1
        private const val DEFAULT_BACKGROUND_COLOR = Color.GRAY
        private const val DEFAULT_PROGRESS_HEIGHT_DP = 3f
        private const val DEFAULT_PROGRESS_COLOR = Color.WHITE
        private const val DEFAULT_PROGRESS_PADDING_LEFT_DP = 0f
        private const val DEFAULT_PROGRESS_PADDING_RIGHT_DP = 0f
        private const val DEFAULT_PROGRESS_RADIUS_DP = 2f
        private const val DEFAULT_SECONDARY_PROGRESS_HEIGHT_DP = 3f
        private const val DEFAULT_SECONDARY_PROGRESS_COLOR = Color.GRAY
        private const val DEFAULT_PROGRESS_MAX = 100
        private const val DEFAULT_THUMB_ENABLED = false
        private const val DEFAULT_THUMB_COLOR = Color.WHITE
        private const val DEFAULT_THUMB_RADIUS_DP = 4f
        private const val DEFAULT_THUMB_PRESSED_RADIUS_DP = 6f
        private const val DEFAULT_THUMB_HOLE_SIZE_DP = 1f
        /**
         * Raw pixels, not scaled by density, that a horizontal move must exceed before the parent
         * is told not to intercept.
         */
        private const val DEFAULT_THUMB_MOUV_TOUCH_DISALLOW_PX = 20f
    }
}
