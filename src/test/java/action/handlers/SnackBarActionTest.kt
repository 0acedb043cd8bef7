/*
 * Runs the app's real dependency graph under the app test runner to follow one server action end
 * to end. An "openModal" JSON action with a snack widget is decoded and mapped. It is then
 * dispatched through a screen's action dispatcher, and the test waits for the push message handler
 * to emit an overlay. A collector must subscribe before dispatch, because the handler emits only
 * to current collectors. The test asserts that the emitted overlay is a snack bar carrying the
 * server's text.
 */
package action.handlers

import android.app.Activity
import app.dates.PushMessageHandler
import app.enums.PlayerController
import app.mapper.ActionMapper
import app.injection.ScreenHandlers
import app.startup2.ActivityModule
import com.talviren.app.android_mobile.AndroidMobileApplication
import com.talviren.app.android_mobile.AppTestRunner
import com.talviren.app.android_mobile.idleUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import ui.sheet.model.Overlay
import zenreto.models.ActionResponse
import zenreto.zenretoJson

// Act on items (N4): an item's "openModal" action carrying a snack bar reaches the main view's
// message handler, which hands the main view the snack bar with the server's text.
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class SnackBarActionTest {

    @Test
    fun openModalActionShowsItsSnackBar() = runBlocking {
        val koin = GlobalContext.get()
        // Waits until the PlayerController is registered in Koin, which the test uses as its sign
        // that application startup has built the graph.
        idleUntil { koin.getOrNull<PlayerController>() != null }
        // Builds and sets up a plain activity and registers it, since the screen's handlers act on
        // a registered activity.
        ActivityModule.loadActivityModule(Robolectric.buildActivity(Activity::class.java).setup().get())
        // The Default dispatcher lets the collector run on another thread while this thread
        // sleeps. SupervisorJob keeps one failing child from cancelling the others.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            // What the main view shows (AndroidMainView collects this handler's output).
            val shown = scope.async { koin.get<PushMessageHandler>().output.first() }
            // The handler keeps no message for late collectors: the main view collects first.
            Thread.sleep(200)
            // mapAction returns a nullable action, hence the non-null assertion on the dispatch
            // below.
            val action = koin.get<ActionMapper>().mapAction(zenretoJson.decodeFromString(ActionResponse.serializer(), SNACK))
            // As a screen's action dispatcher is built (with the screen's handlers).
            koin.get<DomainActionDispatcher> { koin.get<ScreenHandlers>().parameters(scope) }.dispatch(action!!)
            // Waits for the collector to have received its first overlay before awaiting it. The
            // timeout below only bounds a hang.
            idleUntil { shown.isCompleted }
            // Any other overlay type fails the test here with a cast exception.
            val overlay = withTimeout(1_000) { shown.await() } as Overlay.SnackbarOverlay
            assertEquals("Épisode ajouté à votre liste", overlay.content.message)
        } finally {
            // Cancelling the scope stops the collector so it does not outlive the test.
            scope.cancel()
        }
    }

    private companion object {
        /**
         * An openModal action wrapping a snack widget with a text and no button.
         */
        const val SNACK = """{"type": "openModal", "cancelable": true,
            "widget": {"type": "snack", "widget": {"text": "Épisode ajouté à votre liste", "button": null}}}"""
    }
}
