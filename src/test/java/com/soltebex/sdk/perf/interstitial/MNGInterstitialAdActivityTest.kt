/*
 * Shares an ad response with a two-second close delay, and an event action, through
 * InterstitialAd's static fields. It then opens the activity and uses the main looper's clock to
 * press back both before and after the delay. A local broadcast receiver on that action records
 * each event's message extra, which must end up as a single close event. Without a shared
 * response, the activity finishes right after creation.
 */
package com.soltebex.sdk.perf.interstitial

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.soltebex.sdk.perf.request.MNGRequestAdResponse
import com.soltebex.sdk.perf.request.MNGRequestBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import util.AdEvent
import java.time.Duration

// The interstitial screen takes the ad InterstitialAd shares, can be closed only once its close
// delay has passed, and tells the ad it was closed.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MNGInterstitialAdActivityTest {

    /**
     * The shared fields are static, so clearing them keeps one test's ad from reaching the next
     * test's activity.
     */
    @After
    fun tearDown() {
        InterstitialAd.sharedAdResponse = null
        InterstitialAd.sharedEventAction = null
    }

    @Test
    fun backClosesOnlyAfterTheCloseDelayAndTheAdHearsOfIt() {
        val context = RuntimeEnvironment.getApplication()
        val events = mutableListOf<Any?>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                events += intent.getSerializableExtra("message")
            }
        }, IntentFilter("interstitial-events"))
        val response = MNGRequestAdResponse(MNGRequestBuilder(context, "placement", "user"))
        response.setCloseAppearanceDelay(2)
        InterstitialAd.sharedAdResponse = response
        InterstitialAd.sharedEventAction = "interstitial-events"

        val activity = Robolectric.buildActivity(MNGInterstitialAdActivity::class.java).setup().get()
        // idle runs pending main-thread work without moving the clock, so the two-second delay has
        // not passed and back is ignored.
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.onBackPressed()
        // Local broadcasts are delivered through the main looper, so it must idle again before the
        // event list is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(listOf<Any?>(AdEvent.ClOSED), events)
    }

    @Test
    fun finishesWhenNoAdWasShared() {
        val activity = Robolectric.buildActivity(MNGInterstitialAdActivity::class.java).create().get()
        assertTrue(activity.isFinishing)
    }
}
