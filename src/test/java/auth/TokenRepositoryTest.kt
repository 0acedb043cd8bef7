/*
 * Runs the account flow end to end against a local HTTP server that plays the auth gate, with the
 * app's own Koin modules wired to it. Login hands back a token already past its exp, so the first
 * account read has to call /refresh-token with r1 before /details will accept it. The details
 * endpoint answers only the renewed bearer token. The shared refreshes counter shows whether the
 * second read reused the kept token or refreshed again.
 */
package auth

import android.content.Context
import android.util.Base64
import app.auth3.AuthRemoteDataSource
import app.auth3.json
import app.di2.definitionsModule
import app.logging.appModule
import app.prefs.dataStoreModule
import app.startup.AppCoroutineScope
import app.usecase.GetUserEmailUseCase
import app.usecase.LogInUseCase
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import Re.HttpClientProvider
import Re.module as httpClientModule

// Session refresh (A3): an expired access token is renewed through the gate with the refresh token
// before the account is read, and the renewed token is kept for the next request.
@RunWith(RobolectricTestRunner::class)
class TokenRepositoryTest {

    /**
     * Builds a three-part token in which only the middle part carries data: base64url JSON holding
     * exp. For example, expSeconds 1000 encodes {"exp":1000}. NO_WRAP keeps the encoding on one
     * line, so the dots stay the only separators.
     */
    private fun jwt(expSeconds: Long) = "h." + Base64.encodeToString("""{"exp":$expSeconds}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP) + ".s"

    @Test
    fun expiredTokenIsRefreshedOnceThroughTheGate() = runBlocking {
        val expired = jwt(System.currentTimeMillis() / 1000 - 60)
        val fresh = jwt(System.currentTimeMillis() / 1000 + 3600)
        var refreshes = 0
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Each handler passes the request body and the Authorization header to reply, then writes
        // the status and JSON that reply returns. A length of 0 makes the server send the body
        // chunked, so text of any length works.
        fun answer(path: String, reply: (String, String?) -> Pair<Int, String>) = server.createContext(path) { ex ->
            val (code, text) = reply(ex.requestBody.reader().readText(), ex.requestHeaders.getFirst("Authorization"))
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(code, 0)
            ex.responseBody.use { it.write(text.toByteArray()) }
        }
        answer("/login") { _, _ -> 200 to """{"uuid":"u1","token":"$expired","refreshToken":"r1"}""" }
        // Only a body holding the quoted refresh token r1 gets the fresh token, and every call is
        // counted, including a refused one.
        answer("/refresh-token") { body, _ -> refreshes++; if ("\"r1\"" in body) 200 to """{"token":"$fresh"}""" else 400 to """{"errCode":"e111"}""" }
        answer("/details") { _, auth -> if (auth == "Bearer $fresh") 200 to """{"mail":"a@b.fr"}""" else 401 to """{"errCode":"e111"}""" }
        server.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            fun start() = koinApplication {
                modules(module { single<Context> { app }; single { AppCoroutineScope() } },
                    appModule, dataStoreModule, httpClientModule, definitionsModule,
                    module { single { AuthRemoteDataSource("TALVIREN", get<HttpClientProvider>().createClient(
                        "http://127.0.0.1:${server.address.port}/", false, json, app.cacheDir.path)) } })
            }
            // An earlier test's singles are dropped first (see AccountModuleLoginTest).
            start().close()
            val koinApp = start()
            val email = GetUserEmailUseCase(koinApp.koin.get())
            LogInUseCase(koinApp.koin.get()).login("a@b.fr", "secret")
            assertEquals("a@b.fr", email.getAccountEmail())
            assertEquals("a@b.fr", email.getAccountEmail())
            // Two reads but one refresh: if the renewed token were not kept, the second read would
            // send the expired token again and refreshes would be 2.
            assertEquals(1, refreshes)
            koinApp.close()
        } finally {
            server.stop(0)
        }
    }
}
