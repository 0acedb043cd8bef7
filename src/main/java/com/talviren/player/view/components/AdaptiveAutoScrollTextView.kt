/*
 * Single-line text view that shows text centered and ellipsized when it fits, and scrolls it
 * horizontally with a linear Scroller when it does not. onTextChanged picks the mode. startScroll
 * acts only in MARQUEE mode and calls resumeScroll, which posts a delayed Scroller pass.
 * computeScroll detects the end of each pass and either stops (SCROLL_ONCE) or starts a longer
 * repeat pass from x 0 after the repeat delay. pauseScroll saves the current x so that
 * resumeScroll continues from there, with isPaused and mXPaused as the state these methods share.
 */
package com.talviren.player.view.components

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.Scroller
import androidx.appcompat.widget.AppCompatTextView
import com.talviren.player.view.R

/**
 * TextView for scroll effect of long and short text.
 */
class AdaptiveAutoScrollTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Base duration in ms for a full pass; it is always ROLLING_INTERVAL_DEFAULT and is not read
     * from attributes.
     */
    private var rollingInterval = 0
    /**
     * Holds a ScrollMode code; the attribute defaults to SCROLL_FOREVER (100).
     */
    private var scrollMode = 0
    private var scrollFirstDelay: Long = 0
    private var scrollRepeatDelay: Long = 0
    private var adaptiveAutoScrollTextViewMode = AdaptiveAutoScrollTextViewMode.STANDARD

    /**
     * Created lazily in resumeScroll and set back to null when text fits, so the next scroll
     * installs a new one.
     */
    private var mScroller: Scroller? = null
    /**
     * True for the first pass after startScroll, which selects scrollFirstDelay instead of
     * scrollRepeatDelay.
     */
    private var mFirst = false
    /**
     * Scroll x at which the next pass starts: set on pause, reset to 0 by startScroll, and set to
     * minus the view width after a finished pass.
     */
    private var mXPaused = 0
    /**
     * Starts true because resumeScroll acts only while paused; the delayed runnable clears it.
     */
    private var isPaused = false

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AdaptiveAutoScrollTextView)
        with(array) {
            rollingInterval = ROLLING_INTERVAL_DEFAULT
            scrollMode = getInt(R.styleable.AdaptiveAutoScrollTextView_scroll_mode, ScrollMode.SCROLL_FOREVER.code)
            scrollFirstDelay = getInt(
                R.styleable.AdaptiveAutoScrollTextView_scroll_first_delay,
                FIRST_SCROLL_DELAY_DEFAULT
            ).toLong()
            scrollRepeatDelay = getInt(
                R.styleable.AdaptiveAutoScrollTextView_scroll_repeat_delay,
                SCROLL_REPEAT_DELAY_DEFAULT
            ).toLong()
        }
        array.recycle()

        // Single-line layout keeps the text on one row, which horizontal scrolling relies on.
        maxLines = 1
        setSingleLine()
        adaptiveAutoScrollTextViewMode = AdaptiveAutoScrollTextViewMode.STANDARD
        mFirst = true
        isPaused = true
    }

    /**
     * @return the length for Scrolling.
     */
    private fun calculateScrollingLen(): Int {
        val tp: TextPaint = paint
        val rect = Rect()
        val strTxt = text.toString()
        tp.getTextBounds(strTxt, 0, strTxt.length, rect)
        // The bounds width of the whole current text is used as the total scroll length.
        return rect.width()
    }

    /**
     * @return the width of [text] in pixels
     */
    private fun getTextWidth(text: String): Int {
        val paint = paint
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        return rect.width()
    }

    /**
     * @return true when [text] is narrower than the view
     */
    private fun isTextWidthFitTextViewWidth(text: String): Boolean {
        // Before layout the view width is 0, so this is false and text is treated as not fitting.
        return getTextWidth(text) < width
    }

    /**
     * Resumes scrolling from the paused position.
     */
    private fun resumeScroll() {
        if (!isPaused) return

        setHorizontallyScrolling(true)

        // use LinearInterpolator for steady scrolling
        if (mScroller == null) {
            mScroller = Scroller(context, LinearInterpolator())
            setScroller(mScroller)
        }
        val scrollingLen = calculateScrollingLen()
        // Example: text 1000 px, view 400 px, mXPaused 0 gives distance 1000 - 0 - 200 = 800,
        // stopping with the text's end at mid-view.
        val distance = scrollingLen - mXPaused - width / 2
        // With those numbers, duration = 10000 * 800 * 1.5 / 1000 = 12000 ms; the speed is
        // scrollingLen / (1.5 * rollingInterval) whatever the remaining distance, so a resumed
        // pass keeps the same speed.
        val duration = (rollingInterval * distance * 1.5 / scrollingLen).toInt()
        if (mFirst) {
            startScrolling(distance, duration, scrollFirstDelay)
        } else {
            // On a repeat pass, distance was already computed with mXPaused = -400, giving 1000 +
            // 400 - 200 = 1200, but mXPaused is zeroed here, so the pass runs from 0 to 1200.
            stopScroll()
            mXPaused = 0
            startScrolling(distance, duration, scrollRepeatDelay)
        }
    }

    private fun startScrolling(distance: Int, duration: Int, delay: Long) {
        // Each call posts a new runnable, which reads mXPaused when it runs, not when it was
        // posted.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            mScroller?.startScroll(mXPaused, 0, distance, 0, duration)
            invalidate()
            isPaused = false
        }, delay)
    }

    /**
     * Stop Scroll
     */
    private fun stopScroll() {
        if (mScroller != null) {
            isPaused = true
            // Replaces any running animation with a zero-length one at x 0; because isPaused is
            // set first, computeScroll does not treat its end as a finished pass.
            mScroller!!.startScroll(0, 0, 0, 0, 0)
        }
    }

    override fun computeScroll() {
        super.computeScroll()
        // computeScroll runs during drawing; a finished scroller while not paused means a pass has
        // ended.
        if ((null != mScroller) && !isPaused && mScroller!!.isFinished) {
            if (scrollMode == ScrollMode.SCROLL_ONCE.code) {
                stopScroll()
            } else {
                // Marking the view paused lets resumeScroll start the next pass; clearing mFirst
                // makes it use the repeat delay.
                isPaused = true
                mXPaused = (-1) * getWidth()
                mFirst = false
                resumeScroll()
            }
        }
    }

    /**
     * @return scroll status
     */
    fun isPaused(): Boolean {
        return isPaused
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Null or blank text leaves the current mode and scroller unchanged.
        if (text.isNullOrBlank()) return

        if (isTextWidthFitTextViewWidth(text.toString())) {
            adaptiveAutoScrollTextViewMode = AdaptiveAutoScrollTextViewMode.STANDARD
            ellipsize = TextUtils.TruncateAt.END
            width = 0
            gravity = Gravity.CENTER_HORIZONTAL
            stopScroll()
            mScroller = null
        } else {
            // MARQUEE mode only enables startScroll; no scrolling happens until startScroll is
            // called.
            adaptiveAutoScrollTextViewMode = AdaptiveAutoScrollTextViewMode.MARQUEE
            ellipsize = null
            gravity = Gravity.TOP or Gravity.START
        }
    }

    /**
     * Pause scroll: This is just for scrolling TextView. set marquee animation to pause.
     */
    fun pauseScroll() {
        if (isPaused || null == mScroller) {
            return
        }
        isPaused = true
        // currX is read before abortAnimation, which moves the scroller to its final position.
        mXPaused = mScroller!!.currX
        mScroller!!.abortAnimation()
    }

    /**
     * Start scrolling. this is just for scrolling TextView. set marquee animation to start.
     */
    fun startScroll() {
        // In STANDARD mode the call does nothing.
        if (adaptiveAutoScrollTextViewMode == AdaptiveAutoScrollTextViewMode.MARQUEE) {
            mXPaused = 0
            isPaused = true
            mFirst = true
            resumeScroll()
        }
    }

    private enum class ScrollMode(val code: Int) {
        SCROLL_ONCE(101), SCROLL_FOREVER(100);

        companion object {
            /**
             * Codes that match no entry map to SCROLL_ONCE.
             */
            fun byCode(code: Int) = values().firstOrNull { it.code == code } ?: SCROLL_ONCE
        }
    }

    private enum class AdaptiveAutoScrollTextViewMode {
        STANDARD, MARQUEE
    }

    /**
     * Defaults are in milliseconds; the two delays can be overridden by attributes, but the
     * rolling interval cannot.
     */
    companion object {
        /**
         * 滚动间隔时间
         */
        private const val ROLLING_INTERVAL_DEFAULT = 10000

        /**
         * 第一次滚动时间等待
         */
        private const val FIRST_SCROLL_DELAY_DEFAULT = 1000

        /**
         * 滚动重复时间等待
         */
        private const val SCROLL_REPEAT_DELAY_DEFAULT = 1000
    }
}
