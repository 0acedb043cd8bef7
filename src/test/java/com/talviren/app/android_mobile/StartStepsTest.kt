/*
 * Drives the app's start under Robolectric and checks three of its steps: the ad SDK's
 * initialisation with an interstitial request, the media session notification posted while a
 * station plays, and a radio alarm that is set from its screen, then rings and stops, online and
 * offline. One loopback HTTP server is shared by the class. It answers the ad dispatcher with one
 * placement, and each live request with JSON whose only source is a stream on the same server. The
 * stream never finishes until tearDown opens the latch that its handler waits on.
 */
package com.talviren.app.android_mobile

import ads.core.InterstitialCooldown
import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.view.children
import androidx.media3.common.Player
import app.ads.AdsDisplayer
import app.alarm6.AlarmView
import app.enums.PlayerController
import app.koin.AppKoinModule
import com.soltebex.SolteBexFactory
import com.soltebex.api.url.AdUrlBuilder
import com.soltebex.listener.MNGInterstitialListener
import com.sun.net.httpserver.HttpServer
import com.zalnelia.bluestack.DependencyProvider
import com.zalnelia.bluestack.error.NoAdError
import mng.interstitial.AdIds
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Steps the start takes (as InitCommonMobileApp shows them): the ad SDK (N26), the media session
 * (N9) and the radio alarm (N19), each seen doing its job. The ad SDK's dispatcher and the
 * stations' streams are served on this machine.
 */
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class StartStepsTest {
    /**
     * Class-wide state, so every test shares one server, one port and one dispatcher URL.
     */
    companion object {
        /**
         * A var because tearDown swaps it after counting it down: a latch opens only once, so the
         * next test's stream requests need a fresh, closed one.
         */
        private var released = CountDownLatch(1)
        /**
         * Port 0 lets the system pick a free port, and every URL below reads it back through
         * address.port.
         */
        private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Stream requests block for up to 30 seconds, so a single handling thread would stall
            // the dispatcher and live requests queued behind them.
            executor = Executors.newCachedThreadPool()
            // One catch-all context routes on the path. The when yields a JSON body, or null for
            // any other path, which becomes a 404 with no body.
            createContext("/") { ex ->
                val path = ex.requestURI.path
                val body = when {
                    // Lists one placement, the first id from AdIds, which startInitialisesTheAdSdk
                    // then waits to find in the SDK's dispatcher config.
                    path == "/dispatcher/YOUR_ADS_APP_ID" -> """{"placements":[{"placementId":"${AdIds.getFirstId()}"}]}"""
                    // A station's live stream: its sources and metadata.
                    "/live/" in path -> live("http://127.0.0.1:${address.port}/stream.mp3", path.substringAfterLast('/'))
                    // The stream keeps loading, as a live stream does.
                    path == "/stream.mp3" -> { ex.sendResponseHeaders(200, 0); released.await(30, TimeUnit.SECONDS); ex.close(); return@createContext }
                    else -> null
                }
                // Only the JSON branches reach this point, because the stream branch has already
                // returned.
                ex.responseHeaders.add("Content-Type", "application/json")
                // A length of -1 tells HttpServer that no body follows, so the 404 goes out empty.
                ex.sendResponseHeaders(if (body == null) 404 else 200, body?.length?.toLong() ?: -1)
                // use closes the response body in both cases, which completes the exchange.
                ex.responseBody.use { if (body != null) it.write(body.toByteArray()) }
            }
        }
        /**
         * Read when the companion initialises, before startServer overwrites it, so stopServer can
         * restore it for later test classes in the same JVM.
         */
        private val dispatcher = AdUrlBuilder.baseUrl

        // Before the first test's app starts.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.start()
            // The handler matches /dispatcher/ followed by the app id segment, so this base keeps
            // its trailing slash.
            AdUrlBuilder.baseUrl = "http://127.0.0.1:${server.address.port}/dispatcher/"
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            // A delay of 0 stops at once and does not wait for exchanges still in progress.
            server.stop(0)
            AdUrlBuilder.baseUrl = dispatcher
        }

        /**
         * The last path segment is echoed as the logo id and liveApiRule, so a request for /live/7
         * gives id 7. The one source is the stream URL on this server.
         */
        private fun live(stream: String, id: String) = """
            {"metadata": {"background": {"type": "plain", "color": "#FF000000", "isLight": false},
              "logo": {"id": "$id", "background": null}, "firstLine": "FIP", "secondLine": "Le direct",
              "cover": {"type": "rectangle", "id": "cover"}, "thirdLine": null, "titlesMetadata": null, "trailing": null},
             "sources": [{"url": "$stream"}], "prerollUrl": null, "liveApiRule": "$id", "analytics": null}
        """.trimIndent()
    }

    @After
    fun tearDown() {
        // Releases any stream request still held from this test, so its handler closes the
        // exchange instead of waiting out the 30 seconds.
        released.countDown()
        // A counted-down latch cannot be reset, so a new closed one is set for the next test.
        released = CountDownLatch(1)
    }

    // N26: the start initialises the ad SDK with the app's id (the dispatcher's placements); the
    // navigation interstitial's request then passes the SDK's checks to the ad server's "no ad".
    @Test
    fun startInitialisesTheAdSdk() {
        // Polls every 100 ms until the cooldown no longer reports blocked. The loop has no upper
        // bound.
        while (InterstitialCooldown.getInstance().isBlocked) Thread.sleep(100)
        // The placement appears only after the start has fetched this server's dispatcher answer.
        idleUntil { DependencyProvider.dispatcherConfig.getPlacement(AdIds.getFirstId()) != null }
        assertTrue(SolteBexFactory.isInitialized())
        // Shown over the activity in front.
        Robolectric.buildActivity(Activity::class.java).setup()
        // Taken from the Koin graph that the application start built, so this is the app's own
        // displayer.
        val displayer = GlobalContext.get().get<AdsDisplayer>()
        displayer.show()
        val answers = mutableListOf<Exception>()
        // The listener is swapped into the displayer's private factory field after show(). The
        // test relies on the outcome arriving only when the main looper is idled below.
        ReflectionHelpers.getField<SolteBexFactory>(displayer, "factory").interstitialListener = object : MNGInterstitialListener {
            override fun interstitialDidLoad() = Unit
            override fun interstitialDidFail(adException: Exception) { answers += adException }
            override fun interstitialDisappear() = Unit
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one failure must arrive, and it must be NoAdError. The list's text serves as the
        // message, so an unexpected exception shows up in the failure.
        assertTrue(answers.toString(), answers.single() is NoAdError)
    }

    // N9: the start connects to the player's media session service; playing a station posts the
    // session's notification (lock screen and notification controls), whose control pauses the live.
    @Test
    fun playingPostsTheSessionNotification() {
        val app = RuntimeEnvironment.getApplication()
        playerToThisMachine(server.address.port)
        // Plays station 7 through the app's PlayerController, so its live request reaches the
        // catch-all handler on this port.
        GlobalContext.get().get<PlayerController>().playStation("7")
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The wait also requires a non-empty action list, so the assertions run on a session
        // notification that already carries its controls.
        idleUntil { manager.allNotifications.any { it.extras.containsKey(Notification.EXTRA_MEDIA_SESSION) && !it.actions.isNullOrEmpty() } }
        val notification = manager.allNotifications.single { it.extras.containsKey(Notification.EXTRA_MEDIA_SESSION) }
        // The title is the firstLine from the server's live JSON, which shows the metadata reached
        // the notification.
        assertEquals("FIP", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // While the station plays, Pause is the only control.
        assertEquals(listOf("Pause"), notification.actions.map { it.title.toString() })
    }

    // N19: an alarm set from its screen is scheduled with the system; when it rings its station
    // plays, and the notification's stop action stops it.
    @Test
    fun alarmSetFromItsScreenRingsAndStops() {
        val app = RuntimeEnvironment.getApplication()
        val alarms = setAlarmFromItsScreen()

        // The system alarm goes off, on a device on a validated internet connection.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Gives the active network internet and validated capabilities, which is the online case
        // that the offline test below contrasts with.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // Sends the scheduled PendingIntent directly instead of advancing the clock.
        // peekNextScheduledAlarm leaves the alarm in place.
        alarms.peekNextScheduledAlarm()!!.operation!!.send()
        val player = AppKoinModule.module.get<Player>()
        // playWhenReady separates actually playing from merely having the item loaded.
        idleUntil { player.currentMediaItem?.mediaId == "live_1" && player.playWhenReady }
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // single fails if there is no alarm-category notification, or more than one.
        val ringing = manager.allNotifications.single { it.category == Notification.CATEGORY_ALARM }
        assertEquals("Réveil ExampleApp", ringing.extras.getString(Notification.EXTRA_TITLE))
        // STATE_IDLE, rather than a pause, is what shows that the stop action stopped playback.
        ringing.actions.single { it.title == "Arrêter" }.actionIntent!!.send()
        idleUntil { player.playbackState == Player.STATE_IDLE }
    }

    // N19 offline: the alarm falls due while the device has no network (airplane mode overnight);
    // the ringing worker still runs at once and the alarm's station plays.
    @Test
    fun alarmRingsWhileTheDeviceIsOffline() {
        val app = RuntimeEnvironment.getApplication()
        val alarms = setAlarmFromItsScreen()

        // The system alarm goes off with the device offline: no connected network, none with internet.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Both the capabilities and the older NetworkInfo report no connection, so code reading
        // either API sees the device offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED))
        alarms.peekNextScheduledAlarm()!!.operation!!.send()
        val player = AppKoinModule.module.get<Player>()
        // Offline, the test checks only that the station starts; stopping is covered by the online
        // test.
        idleUntil { player.currentMediaItem?.mediaId == "live_1" && player.playWhenReady }
    }

    /**
     * Shows the alarm screen in a bare ComponentActivity, adds and saves an alarm through its
     * buttons, then waits until AlarmManager holds a scheduled alarm. It returns the shadow so the
     * caller can fire that alarm.
     */
    private fun setAlarmFromItsScreen(): ShadowAlarmManager {
        playerToThisMachine(server.address.port)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AlarmView() }
        click(activity, "Ajouter un réveil")
        click(activity, "Enregistrer")
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java))
        idleUntil { alarms.peekNextScheduledAlarm() != null }
        return alarms
    }

    /**
     * Waits until a clickable semantics node whose subtree shows the given text exists, then
     * invokes its click action. The composition root is reached through the content view's first
     * child, and unmerged nodes are searched, so text on a child node still matches its clickable
     * parent.
     */
    private fun click(activity: ComponentActivity, text: String) {
        // Flattens a subtree depth-first, with the node itself first.
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        fun find() = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0).let { it as ViewGroup }.children
            .filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { n -> SemanticsActions.OnClick in n.config && nodes(n).any { text in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } } }
        idleUntil { find() != null }
        // find() runs again because each call rebuilds the node list from the current composition.
        find()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
