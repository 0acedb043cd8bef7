/*
 * Runs the client built by createMapiClient against a local HTTP server and checks the whole path
 * of fetchTemplate. That covers the query string built from its arguments, the device-scale header
 * taken from the pixel ratio, and the decoding of the modules list. The handler stores request
 * parts in local vars, which are asserted only after the suspend call returns inside runBlocking.
 */
package com.talviren.mapi

import com.sun.net.httpserver.HttpServer
import com.talviren.mapi.model.template.TemplateModuleResponse
import java.net.InetSocketAddress
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

@OptIn(ExperimentalSerializationApi::class)
class MapiClientTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() = server.stop(0)

    @Test
    fun fetchTemplateDecodesModulesFromTheServer() = runBlocking {
        // Filled on the server thread while the request is handled, and read only after
        // fetchTemplate has returned the response.
        var query: String? = null
        var scale: String? = null
        server.createContext("/mapi/templates/home") { exchange ->
            query = exchange.requestURI.query
            scale = exchange.requestHeaders.getFirst("X-Device-Scale")
            // The first module carries an extra key that must be ignored. The second has a format
            // the decoder does not know, which must not fail the whole response.
            val body = """{"modules":[
                {"format":"HEADER_HEADLINE_NO_CONTENT","moduleId":"m1","backgroundColor":"#fff",
                 "title":"Hello","mainImageUrl":null,"squareImageUrl":null,"extra":1},
                {"format":"SOMETHING_NEW","moduleId":"m2"}]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val client = createMapiClient(
            httpUserAgent = "test",
            devicePixelRatio = 3f,
            deviceLocale = "fr-FR",
            baseUrl = "http://127.0.0.1:${server.address.port}/mapi/",
            logLevel = HttpLoggingInterceptor.Level.NONE,
            cache = Cache(Files.createTempDirectory("mapi").toFile(), 1_000_000),
            authenticator = Authenticator.NONE,
        )

        // startTime and isTwaAvailable become query parameters, in the order they are checked
        // below.
        val template = client.fetchTemplate("home", startTime = "1700000000", isTwaAvailable = true)

        assertEquals("startTime=1700000000&isTwaAvailable=true", query)
        // A ratio of 3f reaches the header as "3", with no decimal part.
        assertEquals("3", scale)
        val first = template.modules[0] as TemplateModuleResponse.ModuleVariant.HeaderHeadlineNoContent
        assertEquals("Hello", first.title)
        // The unknown format decodes to Unsupported, holding its moduleId and format name, so one
        // new module type does not break the page.
        assertEquals(TemplateModuleResponse.Unsupported("m2", "SOMETHING_NEW"), template.modules[1])
    }
}
