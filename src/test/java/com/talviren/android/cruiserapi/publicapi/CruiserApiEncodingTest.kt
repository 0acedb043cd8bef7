/*
 * Both tests build a client with Accept-Encoding on, once for the plain CruiserApi and once for
 * the ws one, and point it at a local server whose every reply is gzip-compressed JSON. The shared
 * withGzipServer helper compresses the body once, binds a server to a free loopback port and hands
 * the base URL to the test block. It stops the server afterwards, even when an assertion fails.
 */
package com.talviren.android.cruiserapi.publicapi

import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.zip.GZIPOutputStream
import com.talviren.android.cruiserapi.ws.CruiserApi as WsCruiserApi

// Cruiser API clients: with Accept-Encoding enabled, a gzip reply is still read as JSON.
class CruiserApiEncodingTest {

    @Test
    fun gzipReplyIsParsedWhenAcceptEncodingIsEnabled() = withGzipServer { baseUrl ->
        val api = CruiserApi.Builder()
            .setBaseUrl(baseUrl)
            .setToken("token")
            .setAcceptEncodingEnable(true)
            .build()
        assertEquals("s1", api.getAllStations()[0].id)
    }

    @Test
    fun gzipReplyIsParsedByTheWsClientWhenAcceptEncodingIsEnabled() = withGzipServer { baseUrl ->
        val api = WsCruiserApi.Builder()
            .setBaseUrl(baseUrl)
            .setToken("token")
            .setAcceptEncodingEnable(true)
            .build()
        assertEquals("s1", api.getAllStations()[0].id)
    }

    private fun withGzipServer(block: (String) -> Unit) {
        // The body holds one data entry whose stations object has id "s1", which is what
        // getAllStations()[0].id must return.
        val gzipped = ByteArrayOutputStream().also { out ->
            GZIPOutputStream(out).use { it.write("""{"data":[{"stations":{"id":"s1"}}]}""".toByteArray()) }
        }.toByteArray()
        // Port 0 lets the system pick a free port, read back through server.address.port when the
        // URL is built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.responseHeaders.add("Content-Encoding", "gzip")
            // The declared length is the compressed size, so the client has to inflate the bytes
            // itself before parsing.
            ex.sendResponseHeaders(200, gzipped.size.toLong())
            ex.responseBody.use { it.write(gzipped) }
        }
        server.start()
        try {
            block("http://127.0.0.1:${server.address.port}/")
        } finally {
            // A zero delay stops the server at once instead of waiting for open exchanges.
            server.stop(0)
        }
    }
}
