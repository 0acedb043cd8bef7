/*
 * Opens the full-screen ad activity with intents carrying two keys: one into the registry's event
 * channels and one into the ad data cache. The activity looks both up when it is created. For an
 * html ad it shows a web view and a countdown; with no data or an unknown type it sends an error
 * through the channel and finishes. Registry state is global, so channels are cleared after each
 * test.
 */
package com.zalnelia.improvedigital.sdk.fullscreenad

import android.app.Application
import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.zalnelia.improvedigital.sdk.core.models.error.ErrorCodes
import data.AdData
import events.AdCloseEvent
import events.AdErrorEvent
import events.AdEventChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registry.InternalApiRegistry
import java.time.Duration

// A full-screen ad opens from its intent keys, counts down before it can be closed, and reports
// through its event channel why it cannot be shown.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsActivityTest {

    private val events = mutableListOf<Any>()

    @After
    fun tearDown() {
        // Clears the global channels so a later test's channel lookup does not find this test's
        // events list.
        InternalApiRegistry.eventChannelRegistry.channels.clear()
    }

    private fun intent(adType: String?): Intent {
        // Registered under "channel", so the activity, given this key, sends its events into the
        // events list.
        InternalApiRegistry.eventChannelRegistry.channels["channel"] = AdEventChannel { events += it }
        // With null, no data is cached, yet the intent still carries the key "ad-null", which then
        // finds nothing.
        if (adType != null) InternalApiRegistry.adDataCache.putAdData("ad-$adType", AdData(adType))
        return Intent(RuntimeEnvironment.getApplication(), AdsActivity::class.java)
            .putExtra("extra_ad_event_channel_key", "channel")
            .putExtra("extra_ad_cache_key", "ad-$adType")
    }

    @Test
    fun htmlAdShowsThenClosesAfterTheCountdown() {
        val activity = Robolectric.buildActivity(AdsActivity::class.java, intent("html")).setup().get()

        // The html ad is rendered in a web view as the container's first child.
        assertTrue(activity.contentContainer.getChildAt(0) is WebView)
        assertEquals(View.VISIBLE, activity.countdownText.visibility)
        assertEquals(View.INVISIBLE, activity.closeButton.visibility)

        // Six seconds of main-looper time pass the countdown, after which the close button becomes
        // visible.
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(6))
        assertEquals(View.VISIBLE, activity.closeButton.visibility)

        activity.closeButton.performClick()
        // Closing sends exactly one close event through the channel and finishes the activity.
        assertTrue(events.single() is AdCloseEvent)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun missingAdOrUnknownTypeIsReportedAndFinishes() {
        // Only create() is run, since the activity reports the error and finishes during creation.
        val noData = Robolectric.buildActivity(AdsActivity::class.java, intent(null)).create().get()
        val unknown = Robolectric.buildActivity(AdsActivity::class.java, intent("audio")).create().get()

        // Errors arrive in creation order: missing ad data first, then the unsupported "audio"
        // type.
        assertEquals(
            listOf(ErrorCodes.NoAdData, ErrorCodes.InvalidAdType),
            events.map { (it as AdErrorEvent).error.code },
        )
        assertTrue(noData.isFinishing && unknown.isFinishing)
    }
}
