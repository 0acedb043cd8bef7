package com.talviren.android.cruiserapi.publicapi

import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.zip.GZIPOutputStream

// Cruiser API client: with Accept-Encoding enabled, a gzip reply is still read as JSON.
class CruiserApiEncodingTest {

    @Test
    fun gzipReplyIsParsedWhenAcceptEncodingIsEnabled() {
        val gzipped = ByteArrayOutputStream().also { out ->
            GZIPOutputStream(out).use { it.write("""{"data":[{"stations":{"id":"s1"}}]}""".toByteArray()) }
        }.toByteArray()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.responseHeaders.add("Content-Encoding", "gzip")
            ex.sendResponseHeaders(200, gzipped.size.toLong())
            ex.responseBody.use { it.write(gzipped) }
        }
        server.start()
        try {
            val api = CruiserApi.Builder()
                .setBaseUrl("http://127.0.0.1:${server.address.port}/")
                .setToken("token")
                .setAcceptEncodingEnable(true)
                .build()
            assertEquals("s1", api.getAllStations()[0].id)
        } finally {
            server.stop(0)
        }
    }
}
