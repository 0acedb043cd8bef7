package com.talviren.app.android_mobile

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.google.firebase.provider.FirebaseInitProvider
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/**
 * Starts the app as a launcher would (not a test: surefire runs it only when named,
 * `mvn test -Dtest=StartApp`): creates the Application (which runs the app's start, appInit),
 * launches the launcher activity from its launcher intent, runs frames until the
 * first screen shows a text (at most 20 s; frames run as the clock advances, so running animations
 * end each wait), writes target/first-screen.png and prints the view and Compose semantics trees
 * of the first screen.
 */
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val app = RuntimeEnvironment.getApplication()
        startFirebase(app)
        // The player's video frame release helper keeps a Choreographer asking for frames on its own
        // thread; Robolectric hands each paused vsync to one receiver only, so the main thread's never
        // gets one (the window is never laid out). Its receiver is dropped; the player does not draw here.
        Thread.getAllStackTraces().keys.filterIsInstance<android.os.HandlerThread>().filter { it.name == "ExoPlayer:FrameReleaseChoreographer" }.forEach { thread ->
            val done = java.util.concurrent.CountDownLatch(1)
            android.os.Handler(thread.looper).post {
                org.robolectric.util.ReflectionHelpers.callInstanceMethod<Any>(org.robolectric.util.ReflectionHelpers.getField<Any>(android.view.Choreographer.getInstance(), "mDisplayEventReceiver"), "dispose")
                done.countDown()
            }
            done.await(5, java.util.concurrent.TimeUnit.SECONDS)
        }
        // The compose-resources context provider, which a device installs from the library's
        // manifest (Robolectric does not create manifest providers).
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "${app.packageName}.resources.AndroidContextProvider")
        val launch = requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        settle(activity)

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/first-screen.png")
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${launch.component!!.className}: ${root.width}x${root.height} -> ${png.absolutePath}")
        printView(root, "")
    }

    /**
     * Runs frames until the first screen shows something to read, at most 20 s: leaving the splash
     * waits on work off the main thread (the consent check gives up on the SDK after 10 s).
     */
    private fun settle(activity: Activity) {
        val deadline = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(100)
        } while (!hasText(activity.window.decorView) && System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun hasText(view: View): Boolean {
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        return when (view) {
            is RootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode).any { SemanticsProperties.Text in it.config }
            is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it)) }
            else -> false
        }
    }

    /**
     * What a device does from the manifest before the app starts (Robolectric creates no manifest
     * providers): the default FirebaseApp. Crashlytics' exception handler exits the JVM when there is no
     * default handler to pass to, so one that prints is set; Crashlytics collection is off (no network).
     */
    private fun startFirebase(app: android.app.Application) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Exception in thread \"${t.name}\""); e.printStackTrace() }
        }
        app.getSharedPreferences("com.google.firebase.crashlytics", 0).edit().putBoolean("firebase_crashlytics_collection_enabled", false).commit()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
    }

    private fun printView(view: View, indent: String) {
        val text = (view as? TextView)?.text?.let { " \"$it\"" }.orEmpty()
        val id = if (view.id != View.NO_ID) " #" + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("${view.id}") else ""
        println("$indent${view.javaClass.simpleName}$id$text [${view.left},${view.top},${view.right},${view.bottom}]")
        if (view is RootForTest) printNode(view.semanticsOwner.unmergedRootSemanticsNode, "$indent  ")
        if (view is ViewGroup) for (i in 0 until view.childCount) printView(view.getChildAt(i), "$indent  ")
    }

    private fun printNode(node: SemanticsNode, indent: String) {
        // Actions are left out: their lambdas say nothing about what is shown.
        val props = node.config.filter { it.value !is AccessibilityAction<*> }
            .joinToString(", ") { "${it.key.name}=${it.value}" }
        println("${indent}Node#${node.id} ${node.boundsInRoot} $props")
        node.children.forEach { printNode(it, "$indent  ") }
    }
}
