/*
 * A 100 by 100 card lies under a PreviewView. The listener gets a down at x 95 and, 100 ms later,
 * an up at x 110, both at the card's vertical middle. After a second of looper time the preview
 * must still be HIDDEN.
 */
package com.talviren.preview

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// A quick tap on a card, released just past its edge: no preview shows afterwards.
@RunWith(RobolectricTestRunner::class)
class OnPreviewTouchListenerTest {

    @Test
    fun releaseJustOutsideTheCardLeavesThePreviewHidden() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val preview = PreviewView(activity).apply { setLayoutResId(android.R.layout.simple_list_item_1) }
        val card = View(activity)
        activity.setContentView(FrameLayout(activity).apply {
            addView(card, FrameLayout.LayoutParams(100, 100))
            addView(preview)
        })
        // Idling lets layout run, so the card's screen position is known before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val listener = object : OnPreviewTouchListener<PreviewView>(preview) {
            override fun onPreviewShown(previewView: PreviewView, view: View) {}
            override fun onPreviewCancelled(previewView: PreviewView, view: View) {}
            override fun onViewClicked(previewView: PreviewView, view: View) {}
            override fun onPreviewShowing(previewView: PreviewView, view: View) {}
        }
        // The card's top on screen plus 50 puts both events at the middle of its 100 px height.
        val y = IntArray(2).also { card.getLocationOnScreen(it) }[1] + 50f

        listener.onTouch(card, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 95f, y, 0))
        // x 110 is 10 px past the card's right edge, while 95 was inside it.
        listener.onTouch(card, MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 110f, y, 0))
        // A full second gives any delayed show time to run before the state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(PreviewView.State.HIDDEN, preview.state)
    }
}
