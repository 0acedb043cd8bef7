/*
 * Fetches a layout page from a local HttpServer through the app's real Koin wiring and checks the
 * mapped result. Every path ending in /layout/home gets PAGE, and any other path gets an empty
 * JSON object. A standalone koinApplication combines the app modules with overrides: a rerouting
 * HttpClientProvider, an empty queue, and interface proxies for bindings these modules lack. The
 * built page must be a DefaultSection holding one vertical list of two text items.
 */
package app.content

import analytics4.HitSender
import android.content.Context
import app.repository.DownloadListStateRepository
import app.repository.DownloadStateRepository
import consent.ConsentRepository
import java.lang.reflect.Proxy
import kotlinx.datetime.Clock
import app.builder.ContentSection
import app.di2.definitionsModule
import app.logging.appModule
import app.prefs.dataStoreModule
import app.repository.LayoutRepository
import app.startup.AppCoroutineScope
import com.sun.net.httpserver.HttpServer
import domain.PlayerQueueRepository
import fr.talviren.domain.models.ContentItem
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.Parameters
import fr.talviren.domain.models.ScreenModule
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.flow.flowOf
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
import di.definitionsModule as useCaseDefinitionsModule

// N3: a page of the layout API (on this machine) is fetched and mapped to the layout models.
@RunWith(RobolectricTestRunner::class)
class LayoutRepositoryTest {

    @Test
    fun fetchedLayoutIsMappedToItsModules() = runBlocking {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The root context catches every path on the server.
        server.createContext("/") { ex ->
            val body = (if (ex.requestURI.path.endsWith("/layout/home")) PAGE else "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val engine = OkHttp.create {
                // Keeps each request's path and query but sends it to the local server's port over
                // http.
                addInterceptor { chain ->
                    val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(server.address.port).build()
                    chain.proceed(chain.request().newBuilder().url(url).build())
                }
            }
            // The modules are top-level values whose singletons (the layout API's HTTP client among
            // them) keep their instance across Koin applications until one is closed, and an earlier
            // test in this JVM may have left its own open: one closed first starts these clean.
            fun start() = koinApplication {
                modules(
                    module {
                        single<Context> { app }
                        single { AppCoroutineScope() }
                    },
                    appModule, dataStoreModule, httpClientModule, definitionsModule, useCaseDefinitionsModule,
                    module {
                        factory { HttpClientProvider(get(), null, engine) }
                        single<PlayerQueueRepository> { NoQueue }
                        // Bound by other parts of the start, not by these modules.
                        single<DownloadListStateRepository> { unbound() }
                        single<DownloadStateRepository> { unbound() }
                        single<HitSender> { unbound() }
                        single<ConsentRepository> { unbound() }
                        single<Clock> { Clock.System }
                    },
                )
            }
            // The first application is closed right away. The second one is used and then closed
            // after the assertion.
            start().close()
            val koinApp = start()

            // build() is cast to DefaultSection, so any other section type throws.
            val page = koinApp.koin.get<LayoutRepository>()
                .fetchLayoutBuilder(LayoutRequest.Remote.Default(Parameters.create("home"), "home"))
                .build() as ContentSection.DefaultSection

            // single() and the cast require exactly one highlight, a vertical items module.
            val list = page.highlights.single() as ScreenModule.ItemsScreenModule.Vertical
            assertEquals(listOf("Bonjour", "Au revoir"), list.items.map { (it as ContentItem.TextContent).widget.label })
            koinApp.close()
        } finally {
            // stop(0) shuts the server down without waiting.
            server.stop(0)
        }
    }

    /**
     * reified gives the interface class that the proxy implements. The handler ignores the method
     * and its arguments.
     */
    private inline fun <reified T> unbound(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * An always-empty queue: writes do nothing and nothing is ever queued.
     */
    private object NoQueue : PlayerQueueRepository {
        override fun observeQueue() = flowOf(emptyList<String>())
        override fun getQueue() = emptyList<String>()
        override suspend fun enqueue(mediaId: String) = Unit
        override suspend fun insertAt(mediaId: String, position: Int) = Unit
        override suspend fun remove(mediaId: String) = Unit
        override suspend fun isQueued(mediaId: String) = false
    }

    private companion object {
        /**
         * A "default" page with one highlight of format "list" that holds two text widgets. Every
         * other field is an explicit null.
         */
        val PAGE = """
            {"type": "default", "id": "home", "title": "Accueil", "analytics": null, "header": null, "includeHtml": null,
             "highlights": [{"format": "list", "size": "m", "header": null, "footer": null, "decoration": null,
               "expandable": null, "selection": null, "refresh": null, "metadata": null, "append": null,
               "items": [
                 {"type": "text", "metadata": null, "focusCallback": null, "widget": {"style": "textMedium", "label": "Bonjour"}},
                 {"type": "text", "metadata": null, "focusCallback": null, "widget": {"style": "textMedium", "label": "Au revoir"}}
               ]}]}
        """.trimIndent()
    }
}
