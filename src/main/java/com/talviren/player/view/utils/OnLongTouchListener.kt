/*
 * Turns raw touch events on a view into hit callbacks: a quick tap that ends inside the view fires
 * once, and holding the view fires repeatedly through a Handler that reschedules itself.
 * ACTION_DOWN records the time and starts the handler, while ACTION_UP or ACTION_CANCEL stops it
 * before deciding whether the touch counts as a tap.
 */
package com.talviren.player.view.utils

import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import android.view.View

/**
 * Calls [onHitListener] on a short tap, and repeatedly while the view is held down.
 */
class OnLongTouchListener(
    private val onHitListener: () -> Unit,
) : View.OnTouchListener {

    private var touchDownTimestampInMillis = 0L
    private val actionLongPressHandler = ActionLongPressHandler(onHitListener)

    /**
     * Compares raw screen coordinates against the view's on-screen bounds, so both sides use the
     * same coordinate space.
     */
    private fun isTouchInsideView(view: View, x: Float, y: Float): Boolean {
        val viewLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)
        val left = viewLocation[0].toFloat()
        val top = viewLocation[1].toFloat()

        return x >= left && x <= left + view.width &&
            y >= top && y <= top + view.height
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (view == null) {
            return false
        }
        if (event == null) {
            return false
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTimestampInMillis = System.currentTimeMillis()
                view.isPressed = true

                actionLongPressHandler.start()
            }

            MotionEvent.ACTION_MOVE -> {
                // Leaving the view only clears the pressed state; the repeating handler keeps
                // running until release or cancel.
                if (!isTouchInsideView(view, event.rawX, event.rawY)) {
                    view.isPressed = false
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {
                view.isPressed = false

                actionLongPressHandler.stop()

                // Example: a release 250 ms after down, inside the view, fires one hit; a release
                // at 450 ms fires nothing, because the first repeat waits 600 ms; a release at 700
                // ms fires only the repeat sent at 600 ms.
                if ((System.currentTimeMillis() - touchDownTimestampInMillis) <= CLICK_MAX_DURATION_IN_MILLIS &&
                    isTouchInsideView(view, event.rawX, event.rawY)
                ) {
                    onHitListener.invoke()
                }
            }
        }

        // Consuming every event keeps the view's own touch handling from receiving it.
        return true
    }

    private class ActionLongPressHandler(private val onHitListener: () -> Unit) : Handler() {

        override fun handleMessage(msg: Message) {
            onHitListener.invoke()
            sendEmptyMessageDelayed(0, LONG_PRESS_HIT_DELAY)
        }

        fun start() {
            removeMessages(0)
            sendEmptyMessageDelayed(0, LONG_PRESS_FIRST_HIT_DELAY)
        }

        fun stop() {
            removeMessages(0)
        }

        companion object {
            private const val LONG_PRESS_FIRST_HIT_DELAY = 600L
            private const val LONG_PRESS_HIT_DELAY = 200L
        }
    }

    companion object {
        private const val CLICK_MAX_DURATION_IN_MILLIS = 300L
    }
}
