/*
 * Starts a local HTTP server that answers JSON for any path ending in /live/fip and 404 for every
 * other path. It loads the player's own Koin modules with an OkHttp engine that sends every
 * request to that server. playStation on PlayerController then has the media3 Player hold a live
 * item whose URI is the served stream and whose ad tag starts with the preroll URL plus ad query
 * parameters. A clip player facade created beside it must stay Idle while the station plays. The
 * modules are unloaded both before loading and in finally, because singles in the shared module
 * keep their instances between tests.
 */
package app.enums

import app.di14.PlaybackSession
import app.di5.coreModule
import app.di5.createModule
import app.di6.createAppModule
import app.modules.UserUuidProvider
import app.modules.wrap
import app.player.PlayerState
import app.koin.AppKoinModule
import androidx.media3.common.Player
import com.sun.net.httpserver.HttpServer
import com.talviren.app.android_mobile.idleUntil
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Play a live station (N7): the player looks the station up in the Transistor API and plays its
// live stream; the station's pre-roll (N12) goes to the ads loader with the ad parameters.
@RunWith(RobolectricTestRunner::class)
class PlayerControllerTest {

    @Test
    fun stationPlaysItsLiveStream() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The stream URL points at the same server; the assertions compare only its prefix.
        val stream = "http://127.0.0.1:${server.address.port}/fip.mp3"
        server.createContext("/") { ex ->
            val live = ex.requestURI.path.endsWith("/live/fip")
            val body = (if (live) live(stream) else "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // Every other path gets 404 with an empty JSON object.
            ex.sendResponseHeaders(if (live) 200 else 404, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        val koin = AppKoinModule.module
        var modules = emptyList<Module>()
        try {
            // The player's own HTTP engine goes to this machine.
            val engine = OkHttp.create {
                addInterceptor { chain ->
                    val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(server.address.port).build()
                    chain.proceed(chain.request().newBuilder().url(url).build())
                }
            }
            // The player's own Koin (AppKoinModule.module), loaded as PlayerFactory.createPlayer loads it
            // (with AppInit's configuration), the HTTP engine last.
            val configuration = PlayerConfiguration().apply {
                updateSource("tracking")
                updateEnvironment(DeployStage.Production)
                updateAppName("ExampleApp")
                updateAppVersion("1.0")
                updateConsentStringProvider { "" }
            }
            modules = listOf(
                module {
                    single<UserUuidProvider> { wrap { null } }
                    // Errors reported through this handler are printed instead of thrown.
                    single<(Throwable) -> Unit> { { it.printStackTrace() } }
                    single { PlaybackSession("com.talviren.app.android_mobile.MainActivity") }
                    singleOf(::PlayerController)
                },
                createModule(RuntimeEnvironment.getApplication()), coreModule, createAppModule(configuration),
                module { single<HttpClientEngine> { engine } },
            )
            // A player an earlier test started goes first: module-level singles keep their
            // instances until they are unloaded.
            koin.unloadModules(modules)
            // allowOverride lets these definitions replace ones of the same type already present
            // in the module.
            koin.loadModules(modules, allowOverride = true)

            // The clip player (stories' extracts) beside it, on a media3 player of its own.
            val clip = PlayerFactory.createPlayerFacade()
            // Resolves the controller from the same module set, so it drives the Player fetched
            // next.
            koin.get<PlayerController>().playStation("fip")

            val player = koin.get<Player>()
            // Waits until the station's item reaches the player before reading it.
            idleUntil { player.currentMediaItem != null }
            assertEquals("live_fip", player.currentMediaItem!!.mediaId)
            assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().startsWith(stream))
            assertTrue(player.playWhenReady)
            val adTag = player.currentMediaItem!!.localConfiguration!!.adsConfiguration!!.adTagUri.toString()
            // The tag must start with the preroll "$stream?ad=1" followed by audioformat=mp3 and
            // deviceid, and must also carry gdpr=1 with a consent parameter; the tag itself is the
            // failure message.
            assertTrue(adTag, adTag.startsWith("$stream?ad=1&audioformat=mp3&deviceid=") && "&gdpr=1&gdpr_consent=" in adTag)
            // The station's state reaches the main player's controller, not the idle clip player.
            idleUntil { koin.get<PlayerController>().getPlayerState().value is PlayerState.Playback }
            // Reads the first value of the clip player's state flow.
            assertEquals(PlayerState.Idle, runBlocking { clip.state.first() })
        } finally {
            // Nor do this player's singles (over this server) outlive the test.
            koin.unloadModules(modules)
            server.stop(0)
        }
    }

    /**
     * The station's response: its only source is the stream URL, and its preroll is that URL with
     * ad=1.
     */
    private fun live(stream: String) = """
        {"metadata": {"background": {"type": "plain", "color": "#FF000000", "isLight": false},
          "logo": {"id": "fip", "background": null}, "firstLine": "FIP", "secondLine": "Le direct",
          "cover": {"type": "rectangle", "id": "cover"}, "thirdLine": null, "titlesMetadata": null, "trailing": null},
         "sources": [{"url": "$stream"}], "prerollUrl": "$stream?ad=1", "liveApiRule": "fip", "analytics": null}
    """.trimIndent()
}
