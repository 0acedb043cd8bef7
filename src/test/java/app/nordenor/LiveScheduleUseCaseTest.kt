/*
 * Runs the live API's ResultCallback from a fresh Koin application against a local server, and
 * checks when handle fetches again and what it returns in between. The first test steps a given
 * clock through a cache hit, the programme end, a failed fetch cached as nothing, and a refetch.
 * The second cancels a slow first fetch and checks that the next call asks again. The server
 * counts its hits and puts the count in stepId, which tells which fetch an answer came from.
 */
package app.nordenor

import app.callback2.LiveApiConfiguration
import app.callback2.ResultCallback
import app.callback2.liveApiModule
import app.environment.Environment2
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

// Live now-playing (N17): fetched from the live API, served from the cache until the refresh delay
// or the programme end, then fetched again; a failed fetch is cached as "nothing" for 20 s.
@RunWith(RobolectricTestRunner::class)
class LiveScheduleUseCaseTest {

    @Test
    fun nowPlayingIsCachedUntilRefreshOrProgrammeEnd() = runBlocking {
        // Epoch second 1000; the served programme ends at 1020 and the refresh delay is 30000 ms.
        val start = Instant.fromEpochSeconds(1_000)
        var hits = 0
        var status = 200
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/nordenor/fip") { ex ->
                hits++
                val json = """{"now":{"firstLine":"Jazz à FIP","endTime":1020,"stepId":"s$hits"},"delayToRefresh":30000}"""
                val body = (if (status == 200) json else "Service Unavailable").toByteArray()
                ex.responseHeaders.add("Content-Type", if (status == 200) "application/json" else "text/plain")
                ex.sendResponseHeaders(status, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val live = live()
            val url = "http://127.0.0.1:${server.address.port}/nordenor/fip"

            assertEquals("Jazz à FIP", live.handle(url, start)?.firstLine)
            // At 1010, inside both limits, the cached s1 is returned with no new hit.
            assertEquals("s1", live.handle(url, start.plusSeconds(10))?.stepId)
            assertEquals(1, hits)
            // The programme ends at 1020, before the 30 s refresh delay.
            status = 503
            // At 1021 the programme has ended, so handle fetches; the 503 gives null, which is
            // cached as nothing.
            assertNull(live.handle(url, start.plusSeconds(21)))
            status = 200
            // At 1040 the failure is still cached, as 20 s from 1021 runs to 1041, so null comes
            // back with no hit although the server answers 200 again.
            assertNull(live.handle(url, start.plusSeconds(40)))
            assertEquals("s3", live.handle(url, start.plusSeconds(42))?.stepId)
            // Three hits: the first fetch, the failed one at 1021, and the refetch at 1042.
            assertEquals(3, hits)
        } finally {
            server.stop(0)
        }
    }

    // A lookup given up on (its page left while the API was slow) is not kept as "nothing": the next one asks again.
    @Test
    fun cancelledLookupIsNotCached() = runBlocking {
        var hits = 0
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/nordenor/fip") { ex ->
                if (++hits == 1) Thread.sleep(1_000)
                val body = """{"now":{"firstLine":"Jazz à FIP","endTime":1020,"stepId":"s$hits"},"delayToRefresh":30000}""".toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val live = live()
            val url = "http://127.0.0.1:${server.address.port}/nordenor/fip"
            val start = Instant.fromEpochSeconds(1_000)
            // withTimeoutOrNull gives null when the block is cancelled by the timeout.
            assertNull(withTimeoutOrNull(200) { live.handle(url, start) })
            // s2 shows a second request reached the server instead of a cached nothing.
            assertEquals("s2", live.handle(url, start.plusSeconds(1))?.stepId)
        } finally {
            server.stop(0)
        }
    }

    private fun live() = koinApplication {
        // Each call builds a separate Koin application, so each test gets its own callback.
        modules(liveApiModule, module { single { LiveApiConfiguration(Environment2.Prod.INSTANCE, false, RuntimeEnvironment.getApplication().cacheDir.path) } })
    }.koin.get<ResultCallback>()

    /**
     * Shifts by whole seconds and drops any nanosecond part.
     */
    private fun Instant.plusSeconds(s: Long) = Instant.fromEpochSeconds(epochSeconds + s)
}
