/*
 * Serves the SDK's placement configuration from a local HTTP server and points the URL builder at
 * it. Before every test it initialises the SDK, waiting up to five seconds for the factory
 * listener. Each test then loads interstitials for one placement and checks what the shared
 * listener recorded. The configuration has a placement with a timeout and one with capping 1, so
 * the same load path can end in no ad, a wrong-placement rejection or a capping refusal. The
 * events list keeps every callback in order: strings for successes, and the exception objects for
 * failures.
 */
package com.zalnelia.bluestack.interstitial

import android.app.Activity
import android.app.Application
import android.os.Looper
import ads.core.InterstitialCooldown
import com.soltebex.SolteBexFactory
import com.soltebex.api.url.AdUrlBuilder
import com.soltebex.listener.SolteBexSDKFactoryListener
import com.sun.net.httpserver.HttpServer
import com.zalnelia.bluestack.AdState
import com.zalnelia.bluestack.error.NoAdError
import com.zalnelia.bluestack.error.RequestCappedError
import com.zalnelia.bluestack.error.WrongPlacementIdError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

// An interstitial is initialised from the dispatcher's configuration, then loads through the
// placement and capping checks to the ad servers, which answer "no ad".
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterstitialAdTest {

    /**
     * Two placements, /app1/interstitial with an 8000 ms timeout and /app1/capped with a capping
     * of 1; any other id is unknown.
     */
    private val config = """{"placements":[
        {"placementId":"/app1/interstitial","timeoutMillis":8000},
        {"placementId":"/app1/capped","capping":1}]}"""
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/dispatcher/app1") { exchange ->
            val body = config.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<Any>()
    private val listener = object : InterstitialAdListener {
        override fun onAdLoaded() { events += "loaded" }
        override fun onAdFailedToLoad(exception: Exception) { events += exception }
        override fun onAdDisplayed() { events += "displayed" }
        override fun onAdFailedToDisplay(exception: Exception) { events += exception }
        override fun onAdClicked() { events += "clicked" }
        override fun onAdDismissed() { events += "dismissed" }
    }

    @Before
    fun initialize() {
        // an interstitial closed by another test keeps the next one back for a few seconds
        while (InterstitialCooldown.getInstance().isBlocked) Thread.sleep(100)
        // The context above serves /dispatcher/app1, matching the app id passed to initialize
        // below.
        AdUrlBuilder.baseUrl = "http://localhost:${server.address.port}/dispatcher/"
        // Holds null while waiting, true on success, or the exception on failure, so asserting
        // equality with true shows a failure's exception in the message.
        var done: Any? = null
        SolteBexFactory.setSolteBexSDKFactoryListener(object : SolteBexSDKFactoryListener {
            override fun onSolteBexSDKFactoryDidFinishInitializing() { done = true }
            override fun onSolteBexSDKFactoryDidFailInitialization(e: Exception) { done = e }
            override fun onSolteBexSDKFactoryDidResetConfig() {}
        })
        SolteBexFactory.initialize(activity, "app1")
        val deadline = System.currentTimeMillis() + 5000
        // The main looper is idled inside the loop so callbacks posted to it can run and set done.
        while (done == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(true, done)
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Creates an ad for a placement, attaches the shared listener, and idles the looper so the
     * load's callbacks have arrived before it returns.
     */
    private fun load(placementId: String): InterstitialAd {
        val ad = InterstitialAd(activity, placementId)
        ad.setInterstitialAdListener(listener)
        ad.load()
        shadowOf(Looper.getMainLooper()).idle()
        return ad
    }

    @Test
    fun loadEndsInNoAdAndShowIsRefused() {
        val ad = load("/app1/interstitial")
        assertTrue(SolteBexFactory.isInitialized())
        // single() also proves the load reported exactly one event.
        assertTrue(events.single() is NoAdError)
        assertEquals(AdState.NONE, ad.adState)
        assertEquals("/app1/interstitial", ad.placementId)

        // Showing while the state is NONE fails through onAdFailedToDisplay with this message
        // instead of displaying.
        ad.show()
        assertEquals("Ad is not ready", (events.last() as Exception).message)
    }

    @Test
    fun unknownPlacementIsRejected() {
        load("/app1/unknown")
        // An id missing from the configuration is refused with WrongPlacementIdError.
        assertTrue(events.single() is WrongPlacementIdError)
    }

    @Test
    fun cappedPlacementStopsAfterItsRequest() {
        load("/app1/capped")
        // Capping 1 lets the first load reach the servers, which answer no ad; the second is
        // refused as capped.
        load("/app1/capped")
        assertTrue(events[0] is NoAdError)
        assertTrue(events[1] is RequestCappedError)
    }
}
