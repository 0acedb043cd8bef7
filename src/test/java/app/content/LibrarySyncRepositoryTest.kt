/*
 * Starts a local HTTP server that answers the library playlist-items path with fixed JSON. It then
 * builds a standalone Koin container from the app's modules plus local definitions, with an OkHttp
 * engine that sends every request to that server. Calling synchronize on the list-modifier
 * repository fetches the JSON and fills the list repository, which the test then reads for each
 * list type. The JSON keys map to list types as song to Favorite, expression to Bookmark and
 * concept to Follow. The server stops in finally, so its port is freed even when an assertion
 * fails.
 */
package app.content

import android.content.Context
import app.builder.ContentListType
import app.di2.definitionsModule
import app.logging.appModule
import app.prefs.dataStoreModule
import app.repository.ContentListModifierRepository
import app.repository.ContentListRepository
import app.startup.AppCoroutineScope
import com.sun.net.httpserver.HttpServer
import domain.PlayerQueueRepository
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

// The library lists (favorites, bookmarks, follows) are fetched from a layout API on this machine.
@RunWith(RobolectricTestRunner::class)
class LibrarySyncRepositoryTest {

    @Test
    fun synchronizeReadsTheUserLists() = runBlocking {
        // Port 0 lets the system pick a free port; the interceptor and nothing else reads it back
        // through server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/zenreto/app/library/playlistsItems") { ex ->
            val body = """{"expression":["e1"],"song":["s1","s2"],"concept":["c1"]}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length passed is the byte count of the encoded body, which is what the header
            // must carry.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            // The API's host: this machine instead of the production one.
            val engine = OkHttp.create {
                addInterceptor { chain ->
                    val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(server.address.port).build()
                    chain.proceed(chain.request().newBuilder().url(url).build())
                }
            }
            val koin = koinApplication {
                modules(
                    module {
                        single<Context> { app }
                        single { AppCoroutineScope() }
                    },
                    appModule, dataStoreModule, httpClientModule, definitionsModule,
                    module {
                        // Hands HttpClientProvider the rewriting engine, so clients built from it
                        // reach the local server.
                        factory { HttpClientProvider(get(), null, engine) }
                        // The queue is always empty and ignores every write.
                        single<PlayerQueueRepository> { NoQueue }
                    },
                )
            }.koin
            val lists = koin.get<ContentListRepository>()

            // The list repository was resolved before this call, and the assertions read it
            // afterwards, so they see what synchronize stored from the server.
            koin.get<ContentListModifierRepository>().synchronize()

            // Array order is kept: the JSON song array ["s1","s2"] comes back as s1 then s2.
            assertEquals(listOf("s1", "s2"), lists.getContentList(ContentListType.Favorite))
            assertEquals(listOf("e1"), lists.getContentList(ContentListType.Bookmark))
            assertEquals(listOf("c1"), lists.getContentList(ContentListType.Follow))
        } finally {
            server.stop(0)
        }
    }

    private object NoQueue : PlayerQueueRepository {
        override fun observeQueue() = flowOf(emptyList<String>())
        override fun getQueue() = emptyList<String>()
        override suspend fun enqueue(mediaId: String) = Unit
        override suspend fun insertAt(mediaId: String, position: Int) = Unit
        override suspend fun remove(mediaId: String) = Unit
        override suspend fun isQueued(mediaId: String) = false
    }
}
