/*
 * Points MNGCloseButton at an image URL on a local socket that accepts connections and hangs up at
 * once. It then polls the main looper until the button is invalidated, expecting the failed
 * download to trigger a redraw.
 */
package com.soltebex.sdk.view

import android.app.Activity
import android.os.Looper
import java.net.ServerSocket
import kotlin.concurrent.thread
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// When the close image can't be fetched, the button on screen redraws itself with its own cross.
@RunWith(RobolectricTestRunner::class)
class MNGCloseButtonTest {

    @Test
    fun failedImageDownloadRedrawsTheCross() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Bound before the button is built, so the URL names a port that is listening.
        val server = ServerSocket(0)
        val button = MNGCloseButton(activity, "http://localhost:${server.localPort}/close.png")
        activity.setContentView(button)
        shadowOf(Looper.getMainLooper()).idle()
        // Clears invalidations from the first layout, so only one that comes later counts.
        shadowOf(button).clearWasInvalidated()
        // The host hangs up without an answer.
        thread(isDaemon = true) { runCatching { while (true) server.accept().close() } }
        val end = System.currentTimeMillis() + 5000
        // Polls for up to 5 s, idling the main looper every 20 ms so work posted from the download
        // thread gets to run.
        while (!shadowOf(button).wasInvalidated() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Closing the socket makes accept throw, and runCatching ends the accept loop quietly.
        server.close()
        assertTrue(shadowOf(button).wasInvalidated())
    }
}
