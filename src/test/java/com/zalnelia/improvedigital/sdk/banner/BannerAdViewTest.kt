/*
 * Exercises the banner view without initialising its SDK. One test loads and records the failure
 * passed to the event listener. The other attaches the banner to a parent with an inner ad view
 * and checks that destroy removes both links.
 */
package com.zalnelia.improvedigital.sdk.banner

import android.app.Application
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.zalnelia.improvedigital.sdk.core.models.error.AdsError
import com.zalnelia.improvedigital.sdk.core.models.error.ErrorCodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A banner placed in a layout reports why it cannot load, and leaves the layout when destroyed.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerAdViewTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun loadBeforeSdkInitialisationFailsWithNotInitialized() {
        val banner = BannerAdView(context)
        val errors = mutableListOf<AdsError>()
        banner.setPlacementId("placement")
        banner.setBannerAdEventListener(object : BannerAdView.BannerAdEventListener() {
            override fun onAdLoadFailed(adView: BannerAdView, error: AdsError) {
                errors += error
            }
        })

        // No SDK initialisation ran in this test, so the load fails and reaches the listener
        // before the assertions.
        banner.load()

        assertEquals(ErrorCodes.NotInitialized, errors.single().code)
        // The error detail holds the fully qualified name of the SDK entry class that was not
        // initialised.
        assertEquals("com.zalnelia.improvedigital.sdk.ImproveDigitalAds", errors.single().detail)
    }

    @Test
    fun destroyDetachesTheBanner() {
        val parent = FrameLayout(context)
        val banner = BannerAdView(context)
        parent.addView(banner)
        // Puts a child ad view with 10 by 10 layout params into the banner, so destroy has a child
        // to remove.
        banner.setAdView(FrameLayout(context), RelativeLayout.LayoutParams(10, 10))

        banner.destroy()

        assertNull(banner.parent)
        // destroy detaches the banner from its parent and also empties its own children.
        assertEquals(0, banner.childCount)
    }
}
