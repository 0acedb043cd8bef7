/*
 * Walks the app from a cold start by touch alone, against a local backend on a free port. One test
 * calls touch for each step in order, and each step starts from the screen the last one opened.
 * The backend property is set before the class's application starts and cleared afterwards. touch
 * finds a control by its label in the semantics of every visible window, checks its bounds and
 * that no focusable window covers it, and taps its centre. It then waits through frame, which
 * advances the looper and draws the decor view, until the expected label shows or the touched one
 * goes.
 */
package com.talviren.app.android_mobile

import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * The walk from the start by touch on a phone of 360 by 740 dp, on the stand-in backend: the
 * onboarding's button, each tab, and within three touches the settings, a show's page, the library's
 * sign-in and the lives' tooltip. Each control touched is more than 0 px, on the screen, and reached
 * by a finger at its centre (what it opens shows); so is each control shown that does not scroll.
 */
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class, qualifiers = "w360dp-h740dp", shadows = [ShadowCastContext::class, ShadowCredentialManager::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenWalkTest {

    companion object {
        /**
         * Picked once, when the companion initializes, so the property and the backend share the
         * same port.
         */
        private val port = java.net.ServerSocket(0).use { it.localPort }

        // The app's hosts go to the stand-in backend (BackendSetting reads this as the app starts).
        @JvmStatic @BeforeClass fun toTheBackend() { System.setProperty("backend", "http://localhost:$port") }
        /**
         * Cleared so the property does not carry over to later classes in the same JVM.
         */
        @JvmStatic @AfterClass fun noBackend() { System.clearProperty("backend") }
    }

    private lateinit var activity: MainActivity

    @Test
    fun eachWayInIsReachedByTouch() {
        backend.Backend.start(port, File("stubs/backend")).use {
            ShadowChoreographer.setPaused(true)
            // While paused, frames come every 16 ms of looper time, so each 100 ms idle in frame
            // runs about six of them.
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
            // Native graphics look their classes up on the first thread that draws: the main thread.
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4))
            val app = RuntimeEnvironment.getApplication()
            // Firebase as the manifest's provider starts it, Crashlytics sending nothing.
            app.getSharedPreferences("com.google.firebase.crashlytics", 0).edit().putBoolean("firebase_crashlytics_collection_enabled", false).commit()
            // The provider is set up by hand, under an authority built from the package name.
            Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
            framesToTheMainThread()
            Robolectric.setupContentProvider(AndroidContextProvider::class.java, "${app.packageName}.resources.AndroidContextProvider")
            activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

            // This is the first touch of a cold start: from the onboarding's Continuer to the
            // screen showing Bibliothèque.
            touch("Continuer", "Bibliothèque")
            // Each tab is touched in turn and must show its own marker text.
            for ((tab, shows) in listOf("Directs" to "Toutes les radios", "Musique" to "Radios musicales", "Recherche" to "Toutes les émissions", "Bibliothèque" to "Créer un compte")) {
                touch(tab, shows)
            }
            touch("Se connecter", "Connectez-vous à votre compte")
            touch("Directs", "À propos des directs")
            touch("À propos des directs", "Compris")
            // With null, the tooltip's Compris button must disappear after the touch.
            touch("Compris", opens = null)
            touch("Accueil", "Émissions")
            touch("Réglages", "Mon compte")
            touch("Retour", "Émissions")
            touch("Le Grand Entretien", "Épisodes")
        }
    }

    /**
     * Only attached, visible window roots are kept, in the order WindowManagerGlobal added them,
     * so the last one is the topmost.
     */
    private fun windows(): List<View> =
        ReflectionHelpers.getField<List<View>>(ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews")
            .filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Stops descending at a Compose root, walking child views by index.
     */
    private fun roots(view: View): List<RootForTest> =
        if (view is RootForTest) listOf(view) else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()

    /**
     * Text and content descriptions are joined, so icon-only buttons are found by their
     * description.
     */
    private fun SemanticsNode.labels(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The clickable node that shows [label] (itself or its nearest clickable parent), the top window's first, with its window. */
    private fun control(label: String): Pair<SemanticsNode, View>? = windows().reversed().firstNotNullOfOrNull { window ->
        roots(window).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.firstOrNull { label in it.labels() }
            ?.let { shown -> generateSequence(shown) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }?.to(window)
    }

    /** Frames run until [done], at most 20 s; false if it never held. */
    private fun frames(done: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + 20_000
        while (!done()) {
            // Unlike idleUntil, this returns false on timeout, so the caller's assert can name the
            // label.
            if (System.currentTimeMillis() > until) return false
            frame()
        }
        return true
    }

    private fun frame() {
        // The player's frame release helper takes the frames from the main thread again as pages change.
        framesToTheMainThread()
        // Each frame is 100 ms of looper time plus a 50 ms real pause for the app's own threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
        // Nothing else draws the window here; it is not attached until it is drawn.
        val decor = activity.window.decorView
        // coerceAtLeast(1) keeps the bitmap valid before the decor view has a size; the bitmap is
        // thrown away after drawing.
        decor.draw(android.graphics.Canvas(Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    }

    private fun assertShown(node: SemanticsNode, window: View, what: String) {
        val b = node.boundsInWindow
        // Bounds are in window coordinates; a control under 1 px in either dimension fails, e.g.
        // one 0.5 px wide.
        assertTrue("$what is 0 px: $b", b.width >= 1f && b.height >= 1f)
        // Checked against the window view's own size, not the display's.
        assertTrue("$what is off the screen: $b", b.left >= 0f && b.top >= 0f && b.right <= window.width && b.bottom <= window.height)
    }

    private fun shows(label: String) = windowNodes().any { label in it.labels() }

    /** A finger down and up at the centre of the control that shows [label]; then [opens] shows (null: the label goes). */
    private fun touch(label: String, opens: String?) {
        assertTrue("nothing shows \"$label\"", frames { control(label) != null })
        // The page settles (its images come in and move what is below them) before the finger comes.
        repeat(20) { frame() }
        val (node, window) = control(label)!!
        assertShown(node, window, "\"$label\"")
        // No other window (a dialog, a sheet) lies over it; the snackbar's host takes no touch.
        val top = windows().last { (it.layoutParams as android.view.WindowManager.LayoutParams).flags and android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 }
        assertTrue("\"$label\" is under another window", window === top)
        // Controls that do not scroll (bars, buttons of a fixed page or a dialog) are all on the screen.
        for (w in windows()) for (n in roots(w).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }) {
            // A node counts as fixed when neither it nor any ancestor has a scroll axis range;
            // controls inside scrolling content may lie off the screen.
            val fixed = generateSequence(n) { it.parent }.none { SemanticsProperties.VerticalScrollAxisRange in it.config || SemanticsProperties.HorizontalScrollAxisRange in it.config }
            // The message lists the node's own labels, then those of its whole subtree.
            if (fixed && SemanticsActions.OnClick in n.config) assertShown(n, w, "control ${n.labels()} ${nodes(n).flatMap { it.labels() }}")
        }
        val c = node.boundsInWindow.center
        val t = SystemClock.uptimeMillis()
        // Down and up are sent at the same point 100 ms apart in event time, to the window's own
        // view.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c.x, c.y, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, c.x, c.y, 0))
        // With null, the wait is for the touched label to disappear; otherwise it is for the
        // opened label to appear in any window.
        assertTrue("a touch on \"$label\" did not open \"$opens\"", frames { if (opens == null) !shows(label) else shows(opens) })
    }
}
