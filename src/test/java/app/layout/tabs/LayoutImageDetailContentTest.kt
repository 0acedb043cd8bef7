/*
 * Starts global Koin with a CyviVex instance and composes LayoutImageDetailContent with a remote
 * image and a caption. It records each close-button visibility that the composable reports. The
 * test finds the image by its content description and double-taps its centre twice, dispatching
 * raw touch events to the compose root and idling the main looper between them. The first double
 * tap must report false and the second true. Koin is stopped after each test, so the global
 * container does not carry over.
 */
package app.layout.tabs

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.ui.model.ImageUiModel
import app.ui.model.SectionUiModel
import app.ui.model.TextStyle
import app.ui.model.TextUiModel
import cyvivex.CyviVexFactory
import image.CyviVex
import image.ImageType
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Image zoom (N6): a double tap on the opened image zooms it in and hides the close button; a
// second double tap zooms back out and shows it again.
@RunWith(RobolectricTestRunner::class)
class LayoutImageDetailContentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun doubleTapTogglesTheZoom() {
        // The image URLs, as the player's Koin builds them (app/di10).
        startKoin { modules(module { single<CyviVex> { CyviVexFactory.create() } }) }
        // Every callback value is appended in order, so the list also shows that no extra reports
        // were made.
        val closeShown = mutableListOf<Boolean>()
        val image = SectionUiModel.ImageDetail(
            image = ImageUiModel.Remote("photo", ImageType.Cover, "Photo"),
            caption = TextUiModel("Légende", TextStyle.BUTTON_SMALL, TextUiModel.MaxLines.Unlimited),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LayoutImageDetailContent(image, { closeShown += it }) }
        shadowOf(Looper.getMainLooper()).idle()
        // The compose root inside the ComposeView; it is kept as a View so it can receive the
        // dispatched touch events.
        val root = (activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0)
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        val photo = nodes((root as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
            .first { SemanticsProperties.ContentDescription in it.config }.boundsInRoot.center

        doubleTap(root, photo.x, photo.y)
        assertEquals(listOf(false), closeShown)
        doubleTap(root, photo.x, photo.y)
        assertEquals(listOf(false, true), closeShown)
    }

    /**
     * Two down/up pairs, with 50 ms of looper time after each event, keep the gap between taps at
     * about 100 ms, inside the usual 300 ms double-tap timeout; the final 500 ms lets the gesture
     * finish and the zoom settle.
     */
    private fun doubleTap(view: View, x: Float, y: Float) {
        repeat(2) {
            val down = SystemClock.uptimeMillis()
            // Down time and event time are equal for the press; meta state is 0.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The release keeps the press's down time, and its event time has moved 50 ms because
            // idleFor advances the clock.
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
