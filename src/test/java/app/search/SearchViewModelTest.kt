/*
 * Checks the search screen's view model against a local HTTP server. The server serves a one-text
 * page for every request and records the query parameter of each request whose path ends in
 * /search. The navigator is pointed at the server and switched to the search tab, a search request
 * is pushed, and the view model is then taken from Koin as the screen takes it. Once the screen
 * shows content, a query is submitted. The test waits for the label that echoes that query, then
 * checks the last recorded query.
 */
package app.search

import android.app.Activity
import app.startup2.ActivityModule
import app.ui.model.LayoutUiModel
import com.sun.net.httpserver.HttpServer
import com.talviren.app.android_mobile.AndroidMobileApplication
import com.talviren.app.android_mobile.AppTestRunner
import com.talviren.app.android_mobile.idleUntil
import com.talviren.app.android_mobile.layoutsToThisMachinePastStart
import com.talviren.presentation.navigation.internal.Tab
import com.talviren.presentation.navigation.internal.tab.TabEvent
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.Parameters
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

// Search (N16): a typed query is sent to the layout API as the search page's "query" and its
// results are what the search screen shows.
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class SearchViewModelTest {

    @Test
    fun typedQueryLoadsItsResults() = runBlocking {
        val queries = mutableListOf<String?>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val query = ex.requestURI.query?.split("&")?.firstOrNull { it.startsWith("query=") }?.removePrefix("query=")
            // The handler runs on the server's threads while the test reads the list, hence the
            // lock on both sides.
            if (ex.requestURI.path.endsWith("/search")) synchronized(queries) { queries += query }
            // Every path, search or not, gets a page echoing its query, so the label shows which
            // query produced the screen's content.
            val body = page("Résultats: $query").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        // SupervisorJob keeps a failing child from cancelling the state collector; the whole scope
        // is cancelled in finally.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val tabs = layoutsToThisMachinePastStart(server.address.port)
            val koin = GlobalContext.get()
            // Kept so the wait below can tell when selecting the tab has replaced the home
            // request.
            val home = tabs.getLayoutRequest()
            tabs.handleTabEvent(TabEvent.SelectTab(Tab.Search))
            idleUntil { tabs.getLayoutRequest() != home }
            // Opens the search page with an empty query and parameters built from the search id.
            tabs.pushSearch(LayoutRequest.Remote.Search("", false, "Rechercher", true, Parameters.create("search")), false)
            idleUntil { tabs.getLayoutRequest() is LayoutRequest.Remote.Search }
            // The activity the screen's handlers act on, registered as MainActivity registers itself.
            ActivityModule.loadActivityModule(Robolectric.buildActivity(Activity::class.java).setup().get())
            // As the search tab's screen builds it.
            val search = koin.get<SearchViewModel> { parametersOf(scope) }
            // The screen shows (and keeps) its state; the user types once the page is shown.
            scope.launch { search.state.collect {} }
            // Waits for the first page before typing, so its content is not mistaken for the
            // result of the submitted query.
            withTimeout(20_000) { search.state.first { it is LayoutUiModel.ContentLayout } }
            search.submitQuery("jazz", false)
            // Matches on the state's string form, in which the label appears in the form
            // label=...,.
            withTimeout(20_000) { search.state.first { "label=Résultats: jazz," in it.toString() } }
            // The latest search request must carry the typed query.
            assertEquals("jazz", synchronized(queries) { queries.last() })
        } finally {
            scope.cancel()
            server.stop(0)
        }
    }

    private fun page(label: String) = """
        {"type": "default", "id": "search", "title": "Recherche", "highlights": [{"format": "list", "size": "m",
          "items": [{"type": "text", "widget": {"style": "textMedium", "label": "$label"}}]}]}
    """.trimIndent()
}
