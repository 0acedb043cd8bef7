package com.talviren.app.android_mobile

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import app.repository.OnBoardingLayoutRepository
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import coil3.SingletonImageLoader
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The launcher activity starts through the app's own start, leaves the splash and shows the first
 * screen of a returning user: Home, selected in the tab bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class MainActivityTest {

    // The player modules' singles (its cache, its downloads) outlive the start: drop them for the next test.
    @After
    fun tearDown() { stopKoin(); org.koin.dsl.koinApplication { modules(app.di5.coreModule) }.close() }

    @Test
    fun firstScreenIsComposed() {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        // What a device does from the manifest (Firebase), with a default exception handler for
        // Crashlytics to pass to (else it exits the JVM) and Crashlytics collection off (no network).
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Exception in thread \"${t.name}\""); e.printStackTrace() }
        }
        app.getSharedPreferences("com.google.firebase.crashlytics", 0).edit().putBoolean("firebase_crashlytics_collection_enabled", false).commit()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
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

        // Installed on a device from the compose-resources library's manifest.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "${app.packageName}.resources.AndroidContextProvider")

        // A returning user: the onboarding was completed on an earlier start.
        runBlocking { GlobalContext.get().get<OnBoardingLayoutRepository>().setOnboardingCompleted() }
        // Coil's image loader is one per process: an earlier test's goes, as MainApp sets its own.
        SingletonImageLoader.reset()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val content = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        fun all() = content.children.filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.toList()
        fun SemanticsNode.texts(): List<String> = nodes(this).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }
        // Leaving the splash waits on work off the main thread (the consent check gives up on the
        // SDK after 10 s), so frames run until the wanted text shows, at most 20 s.
        fun await(text: String): SemanticsNode? {
            val until = System.currentTimeMillis() + 20_000
            while (System.currentTimeMillis() < until) {
                all().firstOrNull { text in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }?.let { return it }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                Thread.sleep(100)
            }
            return null
        }

        assertNotNull(await("Bibliothèque"))
        val tabs = all().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }
        assertEquals(listOf("Accueil", "Musique", "Directs", "Recherche", "Bibliothèque"), tabs.map { it.texts().single() })
        assertEquals(listOf("Accueil"), tabs.filter { it.config.getOrNull(SemanticsProperties.Selected) == true }.map { it.texts().single() })
        assertFalse(activity.isFinishing)
    }
}
