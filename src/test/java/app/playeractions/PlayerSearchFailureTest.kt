/*
 * Runs the whole application under its test runner to check what happens when a play-from-search
 * request finds nothing. A local HTTP server answers every path with an empty playlist, and an
 * OkHttp interceptor sends every outgoing request to that server, so the HTTP client provider
 * overridden in Koin never reaches the network. After onboarding is marked done and the tab
 * navigator has a layout request, two layout presenters are created so that several observers
 * exist. A media controller connected to the app's session then sends a search query. The
 * navigator must show the search page for that query, and going back must land on the search tab's
 * root request.
 */
package app.playeractions

import android.app.Activity
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSession
import app.config4.LayoutNavigator
import app.config4.TabNavigationPresenter
import app.enums.PlayerController
import app.layout2.LayoutPresenter
import app.repository.OnBoardingLayoutRepository
import app.startup2.ActivityModule
import app.usecase.NavigationTabProvider
import com.sun.net.httpserver.HttpServer
import com.talviren.app.android_mobile.AndroidMobileApplication
import com.talviren.app.android_mobile.AppTestRunner
import com.talviren.app.android_mobile.idleUntil
import com.talviren.presentation.navigation.internal.content.ContentNavEvent
import fr.talviren.domain.models.LayoutRequest
import io.ktor.client.engine.okhttp.OkHttp
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import Re.HttpClientProvider

// Voice search (N16): the assistant's "play zzz" reaches the media session as a play-from-search;
// no podcast answers it, so the app opens the search page with the query, on the search tab, once:
// every layout page alive hears the failure and opens it, and back from it leads to the tab's root.
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class PlayerSearchFailureTest {

    @Test
    fun podcastSearchWithoutResultOpensTheSearchPage() {
        // The layout API's voice search finds no episode, whatever the query.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = """{"type": "playAod", "playlist": []}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length passed is the byte count of the encoded body, which is what is written
            // below.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        val scope = MainScope()
        try {
            val koin = GlobalContext.get()
            // Waits until Koin can provide the player controller, so start-up has registered its
            // definitions before one of them is overridden.
            idleUntil { koin.getOrNull<PlayerController>() != null }
            val engine = OkHttp.create {
                // Keeps the path and query but forces the scheme, host and port onto the local
                // server, so whatever host the client targets, the local server answers.
                addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().url(chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(server.address.port).build()).build())
                }
            }
            // allowOverride lets this definition replace the app's HttpClientProvider. Because it
            // is a factory, every later lookup builds a provider on the rewriting engine.
            koin.loadModules(listOf(module { factory { HttpClientProvider(get(), null, engine) } }), allowOverride = true)
            runBlocking { koin.get<OnBoardingLayoutRepository>().setOnboardingCompleted() }
            val tabs = koin.get<LayoutNavigator>() as TabNavigationPresenter
            // Leaves the start funnel with both flags false, so neither the consent screen nor the
            // onboarding screen comes up before the tabs.
            tabs.sendContentNavigation(ContentNavEvent.NextOnStartFunnel(false, false))
            // getLayoutRequest fails until navigation holds a request, so the first success means
            // a page is being shown.
            idleUntil { runCatching { tabs.getLayoutRequest() }.isSuccess }
            // Two of Home's pages, as their screens build them (each one's view model observes the failures).
            ActivityModule.loadActivityModule(Robolectric.buildActivity(Activity::class.java).setup().get())
            repeat(2) { koin.get<LayoutPresenter> { parametersOf(scope) } }

            // The assistant, connected to the app's media session, asks it to play from a search.
            val session = ReflectionHelpers.getStaticField<Map<String, MediaSession>>(MediaSession::class.java, "SESSION_ID_TO_SESSION_MAP").values.single()
            val connecting = MediaController.Builder(RuntimeEnvironment.getApplication(), session.token).buildAsync()
            idleUntil { connecting.isDone }
            // A media item carrying only a search query in its request metadata reaches the
            // session as a play-from-search.
            connecting.get().setMediaItem(MediaItem.Builder().setRequestMetadata(MediaItem.RequestMetadata.Builder().setSearchQuery("zzz").build()).build())

            fun shown() = tabs.getLayoutRequest()
            idleUntil { (shown() as? LayoutRequest.Remote.Search)?.query == "zzz" }
            // Every page has had the failure by then.
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
            // The lambda runs only if back would leave the app, which must not happen from the
            // search page.
            tabs.goBack { error("the app was left") }
            idleUntil { shown() !is LayoutRequest.Remote.Search }
            // Back from the search page must land exactly on the search tab's root request.
            assertEquals(koin.get<NavigationTabProvider>().getNavigationTab().searchLayoutRequest, shown())
            connecting.get().release()
        } finally {
            // Cancelling the scope stops the presenters' coroutines before the server is stopped.
            scope.cancel()
            server.stop(0)
        }
    }
}
