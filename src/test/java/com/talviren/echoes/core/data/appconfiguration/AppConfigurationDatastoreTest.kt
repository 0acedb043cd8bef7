/*
 * Checks, against a local HTTP server, that the configuration datastore downloads the JSON file
 * under the overridden base URL. It parses each key's top-show list and serves a second call from
 * what it kept. The server handler counts requests, so the test can assert one network hit across
 * several getAppConfiguration calls.
 */
package com.talviren.echoes.core.data.appconfiguration

import com.sun.net.httpserver.HttpServer
import com.talviren.echoes.core.data.access.webservice.AppConfig
import com.talviren.echoes.core.data.appconfiguration.config.AppConfigurationConfig
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// App-config fetch (A12): the app's configuration file is fetched once, its top shows read per
// brand, and kept for later calls.
@RunWith(RobolectricTestRunner::class)
class AppConfigurationDatastoreTest {

    @Test
    fun configurationIsFetchedOnceWithItsTopShows() {
        val hits = AtomicInteger()
        // Port 0 lets the system pick a free port; the real one is read back from server.address
        // when the base URL is built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/config/talviren/android_app_configuration.json") { ex ->
            hits.incrementAndGet()
            // The unknown extra field and the second show's missing imageId show that parsing
            // tolerates extra keys and absent optional fields. The empty array for the second key
            // must come back as an empty list, not null.
            val body = """{"topShows": {"inter": [{"id": "s1", "title": "Le masque", "imageId": "i1", "extra": 1},
                {"id": "s2", "title": "La marche"}], "fip": []}}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // Only the base URL is overridden; the datastore appends the file path that the
            // context above serves.
            val config = object : AppConfigurationConfig() {
                override fun getBaseUrl() = "http://127.0.0.1:${server.address.port}/config/"
            }
            val datastore = AppConfigurationDatastore(AppConfig(RuntimeEnvironment.getApplication(), config))

            val shows = datastore.getAppConfiguration().topShows!!.getTopShows("inter")!!
            assertEquals(listOf("s1" to "Le masque", "s2" to "La marche"), shows.map { it.id to it.title })
            assertEquals("i1", shows[0].imageId)
            assertEquals(emptyList<Any>(), datastore.getAppConfiguration().topShows!!.getTopShows("fip"))
            // There are three getAppConfiguration calls but one hit, so later reads are served
            // without another request.
            assertEquals(1, hits.get())
        } finally {
            server.stop(0)
        }
    }
}
