package app.auth3

import android.content.Context
import android.util.Base64
import app.di2.definitionsModule
import app.logging.appModule
import app.prefs.dataStoreModule
import app.startup.AppCoroutineScope
import app.usecase.GetUserEmailUseCase
import app.usecase.IsLoggedUseCase
import app.usecase.LogInUseCase
import com.sun.net.httpserver.HttpServer
import fr.talviren.domain.models.authentication.LogInError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import Re.HttpClientProvider
import Re.module as httpClientModule

// The account use cases log in through the account module's repository to a gate on this machine.
@RunWith(RobolectricTestRunner::class)
class AccountModuleLoginTest {

    @Test
    fun logsInThroughTheGateAndReadsTheAccount() = runBlocking {
        val payload = Base64.encodeToString("""{"exp":${System.currentTimeMillis() / 1000 + 3600}}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        val jwt = "h.$payload.s"
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        fun HttpServer.answer(path: String, reply: (String, String?) -> Pair<Int, String>) = createContext(path) { ex ->
            val (code, text) = reply(ex.requestBody.reader().readText(), ex.requestHeaders.getFirst("Authorization"))
            val body = text.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(code, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.answer("/login") { body, _ ->
            if (body.contains("\"password\":\"secret\"")) 200 to """{"uuid":"u1","token":"$jwt","refreshToken":"r1"}"""
            else 400 to """{"errCode":"e101"}"""
        }
        server.answer("/details") { _, auth ->
            if (auth == "Bearer $jwt") 200 to """{"mail":"a@b.fr"}""" else 401 to """{"errCode":"e111"}"""
        }
        server.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            // Koin keeps a module's singles until a Koin that loaded it is closed: an earlier test's
            // instances are dropped first.
            fun start() = koinApplication {
                modules(
                    module {
                        single<Context> { app }
                        single { AppCoroutineScope() }
                    },
                    appModule, dataStoreModule, httpClientModule, definitionsModule,
                    // The gate's address: this machine instead of the environment's URL.
                    module {
                        single {
                            AuthRemoteDataSource("TALVIREN", get<HttpClientProvider>().createClient(
                                "http://127.0.0.1:${server.address.port}/", false, json, app.cacheDir.path))
                        }
                    },
                )
            }
            start().close()
            val koinApp = start()
            val koin = koinApp.koin
            val logIn = LogInUseCase(koin.get())
            val isLogged = IsLoggedUseCase(koin.get())

            assertEquals(LogInError.MailOrPasswordInvalid, logIn.login("a@b.fr", "wrong"))
            assertFalse(isLogged.isLoggedIn())

            assertNull(logIn.login("a@b.fr", "secret"))
            assertTrue(isLogged.isLoggedIn())
            assertEquals("a@b.fr", GetUserEmailUseCase(koin.get()).getAccountEmail())
            koinApp.close()
        } finally {
            server.stop(0)
        }
    }
}
