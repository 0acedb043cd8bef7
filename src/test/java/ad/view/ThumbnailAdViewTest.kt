package ad.view

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.soltebex.sdk.perf.request.MNGRequestAdResponse
import com.soltebex.sdk.perf.request.MNGRequestBuilder
import com.soltebex.sdk.perf.vpaid.AdContainerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A thumbnail ad sits over the screen at its own margins, and a VPAID ad it shows plays in a page
// that gets no file access.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThumbnailAdViewTest {

    @Test
    fun overlayTakesTheHorizontalMarginAcrossAndTheVerticalMarginDown() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Top-left corner, 10 px from the top and 30 px from the left.
        val thumbnail = ThumbnailAdView(activity, "placement", 100, 100, 1, 10, 30)

        assertTrue(thumbnail.showOnActivity(true, activity))

        val params = (thumbnail.parent as ViewGroup).layoutParams as FrameLayout.LayoutParams
        assertEquals(30, params.leftMargin)
        assertEquals(10, params.topMargin)
    }

    @Test
    fun vpaidPlayerPageGetsNoFileAccessFromFileUrls() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Built as InlineAdView builds it for an encoded VPAID response.
        val container = AdContainerView(activity, MNGRequestAdResponse(null as MNGRequestBuilder?), null, null, null)

        val player = container.getChildAt(0) as ViewGroup
        val settings = (0 until player.childCount).map { player.getChildAt(it) }.filterIsInstance<WebView>().single().settings
        assertFalse(settings.allowUniversalAccessFromFileURLs)
        assertFalse(settings.allowFileAccessFromFileURLs)
    }
}
