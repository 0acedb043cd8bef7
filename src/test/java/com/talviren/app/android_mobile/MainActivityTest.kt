package com.talviren.app.android_mobile

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import app.koin.AppKoinModule
import app.player.PlaybackSpeed
import app.repository.OnBoardingLayoutRepository
import app.player.sheet.BottomSheetHandler
import app.progress.ActionHandler
import app.ui.action.ActionFactory
import app.ui.action.MoveQueueMediaInput
import domain.PlayerQueueRepository
import domain.PlaybackSpeedRepository
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import coil3.SingletonImageLoader
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The launcher activity starts through the app's own start, leaves the splash and shows the first
 * screen of a returning user: Home, selected in the tab bar. From there the player's speed sheet
 * (N8, sheets of N4) opens beside the player; a choice sets the speed and closes it; the playlist is
 * reordered. (One start per test JVM reaches Home, so all run in one test.)
 */
@RunWith(AppTestRunner::class)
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

        // The full player's speed action (UiActionFactory) opens the speed sheet, a dialog window.
        fun windows(): List<SemanticsNode> {
            fun roots(view: android.view.View): List<RootForTest> = if (view is RootForTest) listOf(view) else (view as? ViewGroup)?.children?.flatMap(::roots)?.toList().orEmpty()
            val views = org.robolectric.util.ReflectionHelpers.getField<List<android.view.View>>(org.robolectric.util.ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews")
            return views.toList().flatMap(::roots).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        }
        fun idleUntil(done: () -> Boolean): Boolean {
            val until = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(100) }
            return done()
        }
        GlobalContext.get().get<ActionFactory>().onRefresh().execute()
        idleUntil { windows().any { "Vitesse de lecture" in it.texts() } }
        val shown = windows().flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        assertTrue(shown.toString(), shown.containsAll(listOf("Vitesse de lecture", "x0,5", "x1 (par défaut)", "x1,5", "Fermer")))
        fun speed() = runBlocking { AppKoinModule.module.get<PlaybackSpeedRepository>().getSpeed() }
        assertEquals(PlaybackSpeed.Normal, speed())
        val row = windows().first { n -> SemanticsActions.OnClick in n.config && nodes(n).any { "x1,5" in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } } }
        row.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(idleUntil { windows().none { "Vitesse de lecture" in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } } })
        assertTrue(idleUntil { speed() == PlaybackSpeed.VeryFast })

        // The playlist's move (its ActionFactory handler) reorders the queue; the sleep timer opens
        // the sheet the player view model finds in the player's Koin.
        val queue = AppKoinModule.module.get<PlayerQueueRepository>()
        runBlocking { queue.enqueue("e1"); queue.enqueue("e2") }
        @Suppress("UNCHECKED_CAST")
        (GlobalContext.get().get<ActionFactory>().observeLoading() as ActionHandler<MoveQueueMediaInput>).handle(MoveQueueMediaInput("e2", "e1"))
        assertTrue(idleUntil { queue.getQueue() == listOf("e2", "e1") })
        assertSame(GlobalContext.get().get<BottomSheetHandler>(), AppKoinModule.module.get<BottomSheetHandler>())
    }
}
