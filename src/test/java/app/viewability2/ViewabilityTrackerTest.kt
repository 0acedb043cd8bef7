/*
 * Drives ViewabilityTracker against a real view in a Robolectric activity. track places a square
 * view of the given pixel size and gives the response display viewability settings. It then starts
 * a tracker whose impression callback counts down a latch. The tests check the timing of the
 * impression, the query reported on dispose to a local HTTP server, that hidden time isn't counted
 * as viewable, and that an undersized view is never impressed.
 */
package app.viewability2

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.soltebex.sdk.perf.request.MNGRequestAdResponse
import com.soltebex.sdk.perf.request.MNGRequestBuilder
import com.soltebex.sdk.perf.viewability.ViewabilitySettingsFactory
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// A display ad's impression fires once its view has been in view (at least 30x30) for the
// display period of 1 s; disposing reports the viewable and total seconds to the period URL.
@RunWith(RobolectricTestRunner::class)
class ViewabilityTrackerTest {

    /**
     * Set by track so a test can change the tracked view's visibility afterwards.
     */
    private lateinit var view: View

    private fun track(sizePx: Int, response: MNGRequestAdResponse, impressed: CountDownLatch): ViewabilityTracker {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        view = View(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(sizePx, sizePx)) })
        // Runs layout so the view has its size before the tracker starts measuring it.
        shadowOf(Looper.getMainLooper()).idle()
        // Set before the tracker is built and started.
        response.viewabilitySettings = ViewabilitySettingsFactory.createForDisplay()
        return ViewabilityTracker(view, response) { impressed.countDown() }.apply { start() }
    }

    @Test
    fun impressionAfterDisplayPeriodAndReportOnDispose() {
        // Holds the one report expected. Adding to it when it is already full would throw.
        val reports = ArrayBlockingQueue<String>(1)
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            // Records the query string and answers 204. A length of -1 means the response has no
            // body.
            createContext("/v") { reports += it.requestURI.query; it.sendResponseHeaders(204, -1); it.close() }
            start()
        }
        val response = MNGRequestAdResponse(null as MNGRequestBuilder?)
        // p and t carry placeholders. The assertion below expects them replaced by the viewable
        // and total seconds.
        response.setViewabilityPeriodUrl("http://localhost:${server.address.port}/v?p=soltebex:viewabilityperiod&t=soltebex:viewabilitytotalperiod")
        val impressed = CountDownLatch(1)
        val start = System.currentTimeMillis()
        val tracker = track(100, response, impressed)
        assertTrue(impressed.await(3, TimeUnit.SECONDS))
        // At least 1000 ms must have passed since before the view was set up, which is the display
        // period.
        assertTrue(System.currentTimeMillis() - start >= 1000)

        tracker.dispose()
        // poll returns null after 3 s without a report, and the !! then fails the test.
        val query = reports.poll(3, TimeUnit.SECONDS)!!
        server.stop(0)
        // Both values must be decimals starting with 1 or 2. For example, "p=1.25&t=1.25" matches,
        // but "p=0.9&t=1.25" or a bare "2" does not.
        assertTrue(query, Regex("p=(1|2)\\.\\d+&t=(1|2)\\.\\d+").matches(query))
    }

    @Test
    fun hiddenTimeIsNotReportedAsViewable() {
        var viewable = -1f
        // Captures the viewable period handed over on dispose instead of sending it anywhere.
        val response = object : MNGRequestAdResponse(null as MNGRequestBuilder?) {
            override fun fireViewability(viewabilityPeriod: Float, viewabilityTotalPeriod: Float) { viewable = viewabilityPeriod }
        }
        val tracker = track(100, response, CountDownLatch(1))
        view.visibility = View.INVISIBLE
        // Notifies the view tree's draw listeners, so the hidden state is seen before the wait
        // starts.
        view.viewTreeObserver.dispatchOnDraw()
        Thread.sleep(1000)
        tracker.dispose()
        // Up to 0.5 s is allowed for time counted before the hide. If nothing is reported,
        // viewable stays -1 and the test fails.
        assertTrue("$viewable", viewable in 0f..0.5f)
    }

    @Test
    fun viewBelowMinimumSizeIsNotImpressed() {
        val impressed = CountDownLatch(1)
        // 10 by 10 px is below the 30 by 30 minimum.
        track(10, MNGRequestAdResponse(null as MNGRequestBuilder?), impressed)
        // Waiting 1.5 s outlasts the 1 s display period, so an impression would have fired by
        // then.
        assertFalse(impressed.await(1500, TimeUnit.MILLISECONDS))
    }
}
