package app.auth2

import android.app.Activity
import app.startup2.ActivityModule
import app.ui.model.LayoutUiModel
import com.sun.net.httpserver.HttpServer
import com.talviren.app.android_mobile.AndroidMobileApplication
import com.talviren.app.android_mobile.AppTestRunner
import com.talviren.app.android_mobile.idleUntil
import com.talviren.app.android_mobile.layoutsToThisMachinePastStart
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
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

// Programme guide by date (N17): the guide opens on its date's grid from the layout API, and a
// date picked in it loads that day's grid.
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class EpgViewModelTest {

    @Test
    fun pickedDateLoadsItsGrid() = runBlocking {
        val paths = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val day = ex.requestURI.path.substringAfter("programGrid/", "")
            if (day.isNotEmpty()) synchronized(paths) { paths += day }
            val body = page("Grille $day").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val tabs = layoutsToThisMachinePastStart(server.address.port)
            val koin = GlobalContext.get()
            // A station's "programme" link opens its guide on a day.
            tabs.showEpg(LayoutRequest.Remote.Epg(Parameters.create("epg"), "fip", LocalDate(2026, 12, 13)))
            idleUntil { tabs.getLayoutRequest() is LayoutRequest.Remote.Epg }
            // The activity the screen's handlers act on, registered as MainActivity registers itself.
            ActivityModule.loadActivityModule(Robolectric.buildActivity(Activity::class.java).setup().get())
            // As MainContent's Epg screen builds it.
            val epg = koin.get<EpgViewModel> { parametersOf(scope) }
            scope.launch { epg.state.collect {} }
            withTimeout(20_000) { epg.state.first { it is LayoutUiModel.ContentLayout && "Grille fip/2026-12-13" in it.toString() } }

            epg.selectDate(LocalDate(2026, 12, 10))
            withTimeout(20_000) { epg.state.first { "Grille fip/2026-12-10" in it.toString() } }
            assertEquals("fip/2026-12-10", synchronized(paths) { paths.last() })
        } finally {
            scope.cancel()
            server.stop(0)
        }
    }

    private fun page(label: String) = """
        {"type": "default", "id": "epg", "title": "Grille", "highlights": [{"format": "list", "size": "m",
          "items": [{"type": "text", "widget": {"style": "textMedium", "label": "$label"}}]}]}
    """.trimIndent()
}
