/*
 * Runs the app graph under the app test runner. The first test starts a local HTTP server that
 * stands in for the layout API. The guide is opened on a day, and the guide's view model is
 * expected to load that day's grid and then the grid of a newly selected day. The server echoes
 * each requested station and day into the page's label, so the view model's state text shows which
 * grid is loaded. The second test pauses frames and switches the JVM time zone to one ahead of
 * UTC. It pushes a date-picker message, composes the emitted overlay into an activity and presses
 * OK at once. It then expects the picker's initial day to come back unchanged on the date flow.
 */
package app.auth2

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.dates.LocalDateFlow
import app.dates.MessagePusher
import app.dates.PushMessageHandler
import app.enums.PlayerController
import app.startup2.ActivityModule
import app.ui.model.LayoutUiModel
import com.sun.net.httpserver.HttpServer
import com.talviren.app.android_mobile.AndroidMobileApplication
import com.talviren.app.android_mobile.AppTestRunner
import com.talviren.app.android_mobile.framesToTheMainThread
import com.talviren.app.android_mobile.idleUntil
import com.talviren.app.android_mobile.windowNodes
import com.talviren.app.android_mobile.layoutsToThisMachinePastStart
import datepicker.DatePickerDialog
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.Message
import fr.talviren.domain.models.Parameters
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import ui.sheet.model.Overlay

// Programme guide by date (N17): the guide opens on its date's grid from the layout API, and a
// date picked in it loads that day's grid.
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class EpgViewModelTest {

    @Test
    fun pickedDateLoadsItsGrid() = runBlocking {
        val paths = mutableListOf<String>()
        // Port 0 lets the system choose a free port on the loopback address; the tabs are pointed
        // at it below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The part of the path after "programGrid/" is the station and day requested; it is empty
        // for other layouts.
        server.createContext("/") { ex ->
            val day = ex.requestURI.path.substringAfter("programGrid/", "")
            // Server threads write to this list while the test thread reads it, hence the lock on
            // both sides.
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
            // The guide loads only once the tabs hold its Epg request.
            idleUntil { tabs.getLayoutRequest() is LayoutRequest.Remote.Epg }
            // The activity the screen's handlers act on, registered as MainActivity registers itself.
            ActivityModule.loadActivityModule(Robolectric.buildActivity(Activity::class.java).setup().get())
            // As MainContent's Epg screen builds it.
            val epg = koin.get<EpgViewModel> { parametersOf(scope) }
            // This collector keeps the state flow active so that its loads run.
            scope.launch { epg.state.collect {} }
            // Waits up to 20 s for the content whose label echoes the opening day's grid.
            withTimeout(20_000) { epg.state.first { it is LayoutUiModel.ContentLayout && "Grille fip/2026-12-13" in it.toString() } }

            epg.selectDate(LocalDate(2026, 12, 10))
            withTimeout(20_000) { epg.state.first { "Grille fip/2026-12-10" in it.toString() } }
            // The last grid request recorded is the picked day, which shows that the new grid came
            // from a new request.
            assertEquals("fip/2026-12-10", synchronized(paths) { paths.last() })
        } finally {
            scope.cancel()
            server.stop(0)
        }
    }

    // The guide's picker (EpgHeader's calendar button) confirmed as it opens gives back its day, also
    // in a zone ahead of UTC: the picker's days are UTC midnights.
    @Test
    fun pickerConfirmedAsItOpensGivesItsDay() {
        // Frames come at their pace, as on a device, not at once after each other (the picker animates).
        ShadowChoreographer.setPaused(true)
        // The default time zone is JVM-wide, so it is saved here and restored in finally.
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Paris"))
        // MainScope puts the collectors on the main thread, which runs as the looper is idled.
        val scope = MainScope()
        try {
            val koin = GlobalContext.get()
            idleUntil { koin.getOrNull<PlayerController>() != null }
            framesToTheMainThread()
            // The activity the picker's handlers act on, registered as MainActivity registers itself.
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            ActivityModule.loadActivityModule(activity)
            val picked = mutableListOf<LocalDate>()
            // Listens under the same "epg" key that the picker message below carries.
            scope.launch { koin.get<LocalDateFlow>().observeDates("epg").collect { picked += it } }
            val shown = mutableListOf<Overlay>()
            // The cast reaches the handler's overlay output, which the MessagePusher type does not
            // expose.
            scope.launch { (koin.get<MessagePusher>() as PushMessageHandler).output.collect { shown += it } }
            // The collectors subscribe before the picker's message is handled.
            shadowOf(Looper.getMainLooper()).idle()
            val range = LocalDate(2026, 12, 9)..LocalDate(2026, 12, 16)
            // The picker opens on the last day of the range, and that day is the one expected
            // back.
            koin.get<MessagePusher>().handle(Message.DatePicker("epg", LocalDate(2026, 12, 16), range, Action.Push.Dismiss(null)))
            idleUntil { shown.isNotEmpty() }
            activity.setContent { DatePickerDialog(shown.last() as Overlay.ModalOverlay.DatePickerOverlay) }
            // The picker is a dialog window: its OK is looked up among every window's roots.
            fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
            // Finds a clickable node whose own text or any descendant's text contains "OK".
            fun ok() = windowNodes()
                .firstOrNull { n -> SemanticsActions.OnClick in n.config && nodes(n).any { "OK" in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } } }
            idleUntil { ok() != null }
            // Clicks OK straight away, with no day picked first.
            ok()!!.config[SemanticsActions.OnClick].action!!.invoke()
            idleUntil { picked.isNotEmpty() }
            // Exactly one date arrives, and it equals the initial day even with the zone ahead of
            // UTC.
            assertEquals(listOf(LocalDate(2026, 12, 16)), picked)
        } finally {
            scope.cancel()
            java.util.TimeZone.setDefault(zone)
        }
    }

    /**
     * A default layout with one list highlight holding one text widget whose label is the echoed
     * text.
     */
    private fun page(label: String) = """
        {"type": "default", "id": "epg", "title": "Grille", "highlights": [{"format": "list", "size": "m",
          "items": [{"type": "text", "widget": {"style": "textMedium", "label": "$label"}}]}]}
    """.trimIndent()
}
