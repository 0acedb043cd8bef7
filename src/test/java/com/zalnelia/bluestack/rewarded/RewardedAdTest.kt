/*
 * Sets up the SDK inside the test itself. A local server serves a configuration with one rewarded
 * placement capped at 1, the SDK is initialised while the main looper is polled for up to five
 * seconds, and the server is then stopped. The ad's listener records callbacks in order, so
 * indices 0, 1 and 2 match the three load and show attempts checked below.
 */
package com.zalnelia.bluestack.rewarded

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.soltebex.SolteBexFactory
import com.soltebex.api.url.AdUrlBuilder
import com.soltebex.listener.SolteBexSDKFactoryListener
import com.sun.net.httpserver.HttpServer
import com.zalnelia.bluestack.AdState
import com.zalnelia.bluestack.error.NoAdError
import com.zalnelia.bluestack.error.RequestCappedError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

// A rewarded ad loads through the initialised SDK's checks to the ad servers ("no ad"); a second
// load while one runs is ignored, and an ad that is not loaded is never shown.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardedAdTest {

    @Test
    fun loadsOnceAtATimeAndRefusesToShowWithoutAd() {
        val body = """{"placements":[{"placementId":"/app2/rewarded","capping":1}]}""".toByteArray()
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            // Answers every request with the same configuration body.
            createContext("/dispatcher/app2") { it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.use { o -> o.write(body) } }
            start()
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdUrlBuilder.baseUrl = "http://localhost:${server.address.port}/dispatcher/"
        var done = false
        SolteBexFactory.setSolteBexSDKFactoryListener(object : SolteBexSDKFactoryListener {
            override fun onSolteBexSDKFactoryDidFinishInitializing() { done = true }
            override fun onSolteBexSDKFactoryDidFailInitialization(e: Exception) {}
            override fun onSolteBexSDKFactoryDidResetConfig() {}
        })
        SolteBexFactory.initialize(activity, "app2")
        val deadline = System.currentTimeMillis() + 5000
        // The loop ends on success or after five seconds; idling the looper lets the listener
        // callback run.
        while (!done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        // Stopped once initialisation is done; the loads below run with the configuration obtained
        // during initialisation.
        server.stop(0)
        val events = mutableListOf<Any>()
        val ad = RewardedAd(activity, "/app2/rewarded")
        ad.rewardedAdListener = object : RewardedAdListener {
            override fun onAdFailedToLoad(error: Exception) { events += error }
            override fun onEarnedReward(reward: Reward) { events += reward }
            override fun onAdLoaded() { events += "loaded" }
            override fun onAdDisplayed() { events += "displayed" }
            override fun onAdFailedToDisplay(exception: Exception) { events += exception }
            override fun onAdClicked() { events += "clicked" }
            override fun onAdDismissed() { events += "dismissed" }
        }
        // Two loads in a row: the second arrives while the first is LOADING and is ignored, so
        // only one event follows.
        ad.load(); ad.load()
        // Still LOADING before the looper runs, so the load's result has not been delivered inside
        // load().
        assertEquals(AdState.LOADING, ad.adState)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events.single() is NoAdError)
        assertEquals(AdState.NONE, ad.adState)

        // A third load: capping 1 was used by the first request, so this one is refused.
        ad.load(); shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events[1] is RequestCappedError)
        ad.show()
        // The ad is not loaded, so show reports a failure at index 2 instead of displaying.
        assertEquals("Ad is not ready", (events[2] as Exception).message)
    }
}
