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
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a launcher would (not a test: surefire runs it only when named,
 * `mvn test -Dtest=StartApp`): creates the Application, launches the launcher activity, lets the
 * main looper settle, writes target/first-screen.png and prints the view and Compose semantics
 * trees of the first screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AndroidMobileApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/first-screen.png")
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${launch.component!!.className}: ${root.width}x${root.height} -> ${png.absolutePath}")
        printView(root, "")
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
