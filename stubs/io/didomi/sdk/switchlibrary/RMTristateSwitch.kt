// Stand-in for the three-state switch the Didomi SDK ships (io.didomi.sdk.switchlibrary.RMTristateSwitch):
// a track with a thumb at the left (0, off), middle (1, not set) or right (2, on); a tap moves it to
// the next state and tells the observers.
package io.didomi.sdk.switchlibrary

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * When enabled, a tap cycles the state 0, 1, 2, then 0, moves the thumb to state/2 of the track
 * (instantly at duration 0) and tells every observer; setState does the same and skips an
 * unchanged state. Track colors are fixed and XML attributes go unread.
 */
class RMTristateSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var animationDuration: Int = 150

    var state: Int = STATE_MIDDLE
        private set

    private val observers = mutableListOf<(RMTristateSwitch, Int) -> Unit>()
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var thumbPosition = STATE_MIDDLE / 2f
    private var animator: ValueAnimator? = null

    init {
        setOnClickListener { toggle() }
    }

    fun setState(state: Int) {
        if (state == this.state) return
        this.state = state
        moveThumb()
        observers.toList().forEach { it(this, state) }
    }

    fun addSwitchObserver(observer: (RMTristateSwitch, Int) -> Unit) {
        observers += observer
    }

    fun removeSwitchObservers() {
        observers.clear()
    }

    private fun toggle() {
        if (isEnabled) setState((state + 1) % 3)
    }

    private fun moveThumb() {
        animator?.cancel()
        val target = state / 2f
        if (animationDuration <= 0) {
            thumbPosition = target
            invalidate()
            return
        }
        animator = ValueAnimator.ofFloat(thumbPosition, target).apply {
            duration = animationDuration.toLong()
            addUpdateListener {
                thumbPosition = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((56 * density).toInt(), widthMeasureSpec),
            resolveSize((28 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        val radius = h / 2
        trackPaint.color = when (state) {
            STATE_LEFT -> COLOR_OFF
            STATE_RIGHT -> COLOR_ON
            else -> COLOR_UNSET
        }
        trackPaint.alpha = if (isEnabled) 255 else 110
        canvas.drawRoundRect(0f, 0f, width.toFloat(), h, radius, radius, trackPaint)
        val cx = radius + thumbPosition * (width - h)
        canvas.drawCircle(cx, radius, radius * 0.8f, thumbPaint)
    }

    companion object {
        const val STATE_LEFT = 0
        const val STATE_MIDDLE = 1
        const val STATE_RIGHT = 2

        private val COLOR_OFF = Color.rgb(0xC6, 0x28, 0x28)
        private val COLOR_UNSET = Color.rgb(0x9E, 0x9E, 0x9E)
        private val COLOR_ON = Color.rgb(0x2E, 0x7D, 0x32)
    }
}
