/*
 * Runs a local HTTP server that answers every path with status 500 and no body, and points layout
 * requests at it through layoutsToThisMachinePastStart. It loads the activity module for a
 * Robolectric activity and gets a LayoutPresenter from the global Koin, passing it a test scope.
 * It then waits up to 20 seconds for a state whose string form contains "Erreur de chargement" and
 * fails with the last state if none comes. The scope is cancelled and the server stopped in
 * finally.
 */
package app.layout2

import android.app.Activity
import app.startup2.ActivityModule
import com.sun.net.httpserver.HttpServer
import com.talviren.app.android_mobile.AndroidMobileApplication
import com.talviren.app.android_mobile.AppTestRunner
import com.talviren.app.android_mobile.layoutsToThisMachinePastStart
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

// N3: a server-driven page whose load fails (the layout API answers an error) leaves its loading
// state for the fetch-error state, "Erreur de chargement" with its retry button.
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class LayoutPresenterTest {

    @Test
    fun failedPageLoadShowsTheErrorState() = runBlocking<Unit> {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A length of -1 sends the headers with no body, and close ends the exchange.
        server.createContext("/") { ex -> ex.sendResponseHeaders(500, -1); ex.close() }
        server.start()
        // SupervisorJob keeps one failing child from cancelling the others; the Default dispatcher
        // runs the presenter's work off the runBlocking thread.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val tabs = layoutsToThisMachinePastStart(server.address.port)
            val koin = GlobalContext.get()
            ActivityModule.loadActivityModule(Robolectric.buildActivity(Activity::class.java).setup().get())
            // Home's page, as its screen builds it and shows its state.
            val page = koin.get<LayoutPresenter> { parametersOf(scope) }
            // The check is on the text appearing anywhere in the state's string form;
            // withTimeoutOrNull returns null after 20 seconds, which leads to fail.
            withTimeoutOrNull(20_000) { page.state.first { "Erreur de chargement" in it.toString() } }
                ?: fail("the page's state stayed ${page.state.value}")
        } finally {
            scope.cancel()
            server.stop(0)
        }
    }
}
