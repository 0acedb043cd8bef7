/*
 * Resolves a live media id through the app's MediaRepository while a stub backend serves on a
 * local port. The live-info client is pointed at a port nobody listens on, and the test checks
 * that the built Media is still a simple live stream. The steps must run in order: wait for
 * startup, start the backend, redirect the player, intercept the live-info client, then resolve.
 */
package app.media2

import app.enums.PlayerController
import app.koin.AppKoinModule
import app.nordenor.LiveApiService
import app.player.Media
import app.player.MediaId
import com.talviren.app.android_mobile.AndroidMobileApplication
import com.talviren.app.android_mobile.AppTestRunner
import com.talviren.app.android_mobile.idleUntil
import com.talviren.app.android_mobile.playerToThisMachine
import domain.MediaRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

// N7: a station whose live info can't be had still plays as a live stream, not as an episode.
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class MediaResolverTest {

    @Test
    fun liveWithoutLiveInfoIsSimpleLive() = runBlocking {
        // Waits until app startup has bound PlayerController in Koin, so the modules used below
        // are loaded.
        idleUntil { GlobalContext.get().getOrNull<PlayerController>() != null }
        // Binding port 0 and closing the socket yields a port that was free at that moment, for
        // the backend.
        val port = ServerSocket(0).use { it.localPort }
        backend.Backend.start(port, File("stubs/backend")).use {
            playerToThisMachine(port, hostInPath = true)
            // The live-info API is asked on a closed port, so its lookup fails.
            val closed = ServerSocket(0).use { it.localPort }
            // The interceptor runs before every request this client sends. It rewrites the scheme,
            // host and port, so each live-info lookup hits the closed port and fails to connect.
            ReflectionHelpers.getField<HttpClient>(AppKoinModule.module.get<LiveApiService>(), "httpClient").sendPipeline.intercept(HttpSendPipeline.Before) {
                context.url.protocol = URLProtocol.HTTP
                context.url.host = "127.0.0.1"
                context.url.port = closed
            }
            // If resolve returns null, the !! fails the test. build throws if a required field,
            // such as the image or audio URL, was never set.
            val media = AppKoinModule.module.get<MediaRepository>().resolve(MediaId.LiveId("1"), Clock.System.now())!!.build()
            // MediaBuilder.setId makes a live id Simple. Only setStreamTypeFromRange with both
            // programme ends known would make it Anchored.
            assertEquals(Media.StreamType.LiveStreamType.Simple, media.streamType)
        }
    }
}
