/*
 * Builds a native ad view from a filled-in ad response inside a Robolectric activity and attaches
 * it with a fixed height. It then binds the ad, runs the main looper's pending work and fires the
 * on-draw listeners by hand, since nothing draws by itself here. Finally it checks the texts
 * shown, the impression callback, the single click report and the colour stored for the ad's id.
 * The views helper flattens the tree, so none of the checks depend on how the layout nests its
 * children.
 */
package ui.nativead

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.soltebex.sdk.perf.request.MNGRequestAdResponse
import com.soltebex.sdk.perf.request.MNGRequestBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// A native banner binds the ad's texts, counts an impression once it is drawn on screen, reports
// call-to-action taps, and keeps the button colour it worked out for the ad.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimpleAdViewTest {

    /**
     * Depth-first list of every descendant, each group listed before its own children. The Button
     * and TextView searches therefore find views at any depth.
     */
    private fun views(group: ViewGroup): List<View> =
        (0 until group.childCount).map { group.getChildAt(it) }.flatMap { if (it is ViewGroup) listOf(it) + views(it) else listOf(it) }

    @Test
    fun bannerShowsTheAdCountsTheImpressionAndReportsClicks() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val response = MNGRequestAdResponse(null as MNGRequestBuilder?).apply {
            setAdId(42)
            setTitle("Title of the ad")
            setDescription("What it offers")
            // No call-to-action text is given, yet the text check below expects "Install" among
            // the shown texts.
            setCtaText(null)
        }
        // A latch rather than a flag, so the later assertion can wait up to five seconds in case
        // the impression callback arrives after the draw.
        val impression = CountDownLatch(1)
        val clicks = mutableListOf<BaseAdView>()
        val ad = SimpleAdView(activity, { impression.countDown() }, response)
        ad.setEventListener(object : BaseAdView.AdEventListener {
            override fun onAdLoaded(ad: BaseAdView) {}
            override fun onAdClicked(ad: BaseAdView) { clicks += ad }
        })
        // Attaching the view to the activity's window is what lets the layout pass and the draw
        // dispatch below reach it.
        activity.setContentView(ad, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150))

        ad.bindAd(null, null, 640, 360)
        shadowOf(Looper.getMainLooper()).idle()
        ad.viewTreeObserver.dispatchOnDraw()

        val texts = views(ad).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.containsAll(listOf("Title of the ad", "What it offers", "Install")))
        assertTrue(impression.await(5, TimeUnit.SECONDS))
        // single() also fails the test unless the view holds exactly one Button.
        val cta = views(ad).filterIsInstance<Button>().single()
        cta.performClick()
        assertEquals(listOf<BaseAdView>(ad), clicks)
        // ColorPreferences returns -1 when nothing was saved for an id, so any other value means a
        // colour was stored under ad id 42.
        assertTrue(ads.support.util.ColorPreferences(activity).getColor(42) != -1)
    }
}
