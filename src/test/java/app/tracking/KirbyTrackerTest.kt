/*
 * Builds the tracker from the app's analytics Koin module, with the client's endpoint pointed at a
 * local HTTP server that parses each request body as JSON into a queue. One hit is tracked with
 * three vendor consents and one with none. The first must carry a field whose Base64 value decodes
 * to JSON listing the enabled vendors, then the disabled ones. The second must have no such field.
 */
package app.tracking

import analytics4.ClientConfig
import android.content.Context
import app.analytics2.ActionPayload
import app.analytics2.createAppModule
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Consent on analytics hits (A13 collections.flags, for the Kirby tracker): each hit carries the
// vendors' consent as Base64 JSON (enabled and disabled vendors); with no consent known, no header.
@RunWith(RobolectricTestRunner::class)
class KirbyTrackerTest {

    @Test
    fun hitsCarryTheVendorsConsent() = runBlocking {
        val hits = LinkedBlockingQueue<JSONObject>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            hits += JSONObject(ex.requestBody.readBytes().decodeToString())
            // A length of -1 means no response body, and closing the exchange completes the
            // response.
            ex.sendResponseHeaders(204, -1)
            ex.close()
        }
        server.start()
        try {
            val koin = koinApplication {
                modules(createAppModule(), module {
                    single<Context> { RuntimeEnvironment.getApplication() }
                    // The Kirby client's endpoint on this machine.
                    single { ClientConfig(source = "http://127.0.0.1:${server.address.port}/hit") }
                })
            }.koin
            val tracker = koin.get<KirbyTracker>()
            val click = ActionPayload.Action.SimpleAction(mapOf("event" to "click"), null, null)

            // A linked map keeps insertion order, which the expected JSON relies on: the two true
            // vendors appear as enabled in the order given, and the false one as disabled.
            tracker.track(click, linkedMapOf("c:youtube" to true, "c:twitter" to false, "c:spotify" to true))
            // poll returns null after ten seconds without a hit, and the !! turns that into a
            // failure.
            val hit = hits.poll(10, TimeUnit.SECONDS)!!
            assertEquals("click", hit.getString("event"))
            assertEquals(
                """{"vendors":{"consent":{"enabled":["c:youtube","c:spotify"],"disabled":["c:twitter"]}}}""",
                String(Base64.getDecoder().decode(hit.getString("x-rf-consents"))),
            )

            // An empty consent map stands for no known consent.
            tracker.track(click, emptyMap())
            assertFalse(hits.poll(10, TimeUnit.SECONDS)!!.has("x-rf-consents"))
        } finally {
            server.stop(0)
        }
    }
}
