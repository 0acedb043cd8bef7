/*
 * Drives the launcher activity through one long scenario in a single test: reaching Home, the
 * speed sheet, a queue move, back over a pushed page with the player extended, the snackbar's
 * place, and a drag in the playlist sheet. The activity, its content view and the Koin singletons
 * are shared from step to step, and each step starts from the state the last one left, such as the
 * queue's contents and what the player plays. Progress comes from idleUntil running the main
 * looper in 100 ms steps. Assertions read the Compose semantics of the activity and of every
 * window.
 */
package com.talviren.app.android_mobile

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.media3.common.Player
import app.builder.DslFactory
import app.config4.LayoutNavigator
import app.config4.TabNavigationPresenter
import app.dates.MessagePusher
import app.di15.PlayerViewModel
import app.enums.PlayerController
import app.koin.AppKoinModule
import app.player.MediaId
import app.player.PlaybackSpeed
import app.player.PlayerState
import app.player.currentItem
import app.progress.MiniPlayerState
import app.repository.OnBoardingLayoutRepository
import app.progress.ActionHandler
import app.ui.action.ActionFactory
import app.ui.action.MoveQueueMediaInput
import app.ui.model.ScreenId
import domain.PlayerQueueRepository
import domain.PlaybackSpeedRepository
import fr.talviren.domain.models.Message
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import coil3.SingletonImageLoader
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The launcher activity starts through the app's own start, leaves the splash and shows the first
 * screen of a returning user: Home, selected in the tab bar. From there the player's speed sheet
 * (N8, sheets of N4) opens beside the player; a choice sets the speed and closes it; the playlist is
 * reordered; back leaves the full player, then a pushed page; a snackbar sits above the reduced player (N4);
 * an episode of the playlist sheet dragged onto the queue joins it. (One start per test JVM reaches Home, so all run in one test.)
 * The full player's cast button finds no Cast device, as in StartApp (ShadowCastContext).
 */
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class, qualifiers = "w360dp-h880dp", shadows = [ShadowCastContext::class])
class MainActivityTest {

    @Test
    fun firstScreenIsComposed() {
        // While paused, Choreographer frames run only as the looper's clock advances, which
        // idleUntil and frame do below.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        framesToTheMainThread()

        // A returning user: the onboarding was completed on an earlier start.
        runBlocking { GlobalContext.get().get<OnBoardingLayoutRepository>().setOnboardingCompleted() }
        // Coil's image loader is one per process: an earlier test's goes, as MainApp sets its own.
        SingletonImageLoader.reset()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup drives create, start, post-create, resume and visible in order, so the activity's
        // window exists when it returns.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val content = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        // Covers only the activity's own window; windows() below also covers dialogs and sheets.
        fun all() = content.children.filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.toList()
        // Text is gathered from a node and all its descendants, so a label nested in a child still
        // counts for the tab.
        fun SemanticsNode.texts(): List<String> = nodes(this).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }
        // Leaving the splash waits on work off the main thread (the consent check gives up on the
        // SDK after 10 s), so frames run until the tab bar shows.
        idleUntil { all().any { "Bibliothèque" in it.texts() } }
        val tabs = all().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }
        // single() requires each tab to carry exactly one text.
        assertEquals(listOf("Accueil", "Musique", "Directs", "Recherche", "Bibliothèque"), tabs.map { it.texts().single() })
        // Exactly one tab, Accueil, may be selected.
        assertEquals(listOf("Accueil"), tabs.filter { it.config.getOrNull(SemanticsProperties.Selected) == true }.map { it.texts().single() })
        assertFalse(activity.isFinishing)

        // The full player's speed action (UiActionFactory) opens the speed sheet, a dialog window.
        fun windows() = windowNodes()
        // The action returned by onRefresh is executed directly, with no touch, and the sheet is
        // then awaited as a window of its own.
        GlobalContext.get().get<ActionFactory>().onRefresh().execute()
        idleUntil { windows().any { "Vitesse de lecture" in it.texts() } }
        val shown = windows().flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        // The failure message is the full list of shown texts, so a failure prints what the
        // windows held.
        assertTrue(shown.toString(), shown.containsAll(listOf("Vitesse de lecture", "x0,5", "x1 (par défaut)", "x1,5", "Fermer")))
        // The speed is read from the player's own Koin module, not from the app's global context.
        fun speed() = runBlocking { AppKoinModule.module.get<PlaybackSpeedRepository>().getSpeed() }
        assertEquals(PlaybackSpeed.Normal, speed())
        // The target is the clickable row whose subtree holds the x1,5 text, because the text node
        // itself carries no OnClick.
        val row = windows().first { n -> SemanticsActions.OnClick in n.config && nodes(n).any { "x1,5" in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } } }
        row.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { windows().none { "Vitesse de lecture" in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } } }
        // The sheet closing and the speed being stored are awaited separately; x1,5 is expected to
        // store VeryFast.
        idleUntil { speed() == PlaybackSpeed.VeryFast }

        // The playlist's move (its ActionFactory handler) reorders the queue.
        val queue = AppKoinModule.module.get<PlayerQueueRepository>()
        // Enqueued as e1 then e2, so the move of e2 to e1's place should give e2, e1.
        runBlocking { queue.enqueue("e1"); queue.enqueue("e2") }
        @Suppress("UNCHECKED_CAST")
        (GlobalContext.get().get<ActionFactory>().observeLoading() as ActionHandler<MoveQueueMediaInput>).handle(MoveQueueMediaInput("e2", "e1"))
        idleUntil { queue.getQueue() == listOf("e2", "e1") }

        // Back, as the system's gesture sends it (the activity's dispatcher): over a pushed page, the
        // full player is reduced first, then the page is left for its tab's root (Radio Nord plays
        // from the stand-in backend, where the player's station requests go).
        val port = java.net.ServerSocket(0).use { it.localPort }
        // use stops the backend at the end of the block, which also holds the snackbar and drag
        // steps.
        backend.Backend.start(port, java.io.File("stubs/backend")).use {
            // With hostInPath, each station's host goes into the path, so one local backend serves
            // every host from the stubs directory.
            playerToThisMachine(port, hostInPath = true)
            GlobalContext.get().get<PlayerController>().playStation("1")
            GlobalContext.get().get<LayoutNavigator>().showSettings(GlobalContext.get().get<DslFactory>().layoutRequest().createSettings())
            fun page() = GlobalContext.get().get<TabNavigationPresenter>().getUiState().value.content
            val player = GlobalContext.get().get<PlayerViewModel>()
            // Both must hold before extending: the settings page has been pushed and the mini
            // player shows reduced.
            idleUntil { page() is ScreenId.Settings && player.getState().value == MiniPlayerState.REDUCED }
            player.onExtendRequested()
            idleUntil { player.getState().value == MiniPlayerState.EXTENDED }
            // The first back only reduces the player, and the page must still be Settings
            // afterwards.
            activity.onBackPressedDispatcher.onBackPressed()
            idleUntil { player.getState().value == MiniPlayerState.REDUCED }
            assertTrue(page() is ScreenId.Settings)
            // The second back pops the page; the activity must not be finishing afterwards.
            activity.onBackPressedDispatcher.onBackPressed()
            idleUntil { page() !is ScreenId.Settings }
            assertFalse(activity.isFinishing)

            // Nothing lays the window out here once media plays, so its Compose root is laid out as each frame runs.
            val compose = content.children.filterIsInstance<RootForTest>().single()
            // measureAndLayout is private on the root and is reached by reflection with true as
            // its argument; each frame is 100 ms of looper time followed by one layout pass.
            fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)).also { ReflectionHelpers.callInstanceMethod<Unit>(compose, "measureAndLayout", ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true)) }
            // A snackbar sits above the reduced player, whose state the shell provides (rfSpace). The
            // player plays an episode first: this live has no live info (its host is not this
            // machine), and a message's updates fail on its progress.
            val controller = GlobalContext.get().get<PlayerController>()
            // A queue holding only entretien-8 is played from index 0.
            controller.playAodQueue("entretien-8", listOf("entretien-8"), 0)
            // Only a Playback state has a current item; any other state keeps the loop waiting.
            idleUntil { (controller.getPlayerState().value as? PlayerState.Playback)?.currentItem()?.mediaId is MediaId.AodId }
            GlobalContext.get().get<MessagePusher>().handle(Message.SnackBar("Ajouté à la file d'attente", null, false))
            fun snackbar() = windows().firstOrNull { "Ajouté à la file d'attente" in it.texts() }
            fun miniPlayer() = all().firstOrNull { "Lecteur multimedia réduit" in it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }
            fun top(node: SemanticsNode?) = node?.positionOnScreen?.y
            fun bottom(node: SemanticsNode?) = node?.let { it.positionOnScreen.y + it.size.height }
            fun tabsTop() = top(all().first { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab })!!
            // Until the mini player has risen above the tab bar.
            idleUntil { frame(); snackbar() != null && (bottom(miniPlayer()) ?: Float.MAX_VALUE) <= tabsTop() }
            // Screen y grows downward, so a snackbar bottom at or above the mini player's top
            // means they do not overlap.
            assertTrue("${bottom(snackbar())} > ${top(miniPlayer())}", bottom(snackbar())!! <= top(miniPlayer())!!)

            // An episode of the list dragged onto the queue's first (a long press, moves, release on the
            // playlist sheet) takes its place in the queue, and the player plays it next.
            runBlocking { queue.remove("e1"); queue.remove("e2"); queue.enqueue("entretien-8") }
            controller.playAodQueue("matinale-12", listOf("matinale-12", "journal-40", "matinale-11"), 0)
            // lastOrNull takes the match in the most recently added window, so a sheet's node wins
            // over the page beneath it; content descriptions count as labels too.
            fun at(text: String) = windows().lastOrNull { text in it.texts() + it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }
            // Walks up from the label's node to its first clickable ancestor; first() throws if
            // there is none.
            fun click(text: String) = generateSequence(at(text)) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
            idleUntil { frame(); at("Les élections municipales") != null }
            click("Lecteur multimedia réduit")
            idleUntil { frame(); at("Accéder à la Liste de lecture") != null }
            click("Accéder à la Liste de lecture")
            idleUntil { frame(); at("Une navigatrice au long cours") != null }
            // Journal du 12 mars is expected as journal-40's title by the checks at the end; the
            // drag runs from its row's centre to the centre of the queue's first row.
            val (from, to) = at("Journal du 12 mars")!!.boundsInWindow.center to at("Une navigatrice au long cours")!!.boundsInWindow.center
            // Every event shares this down time, which makes them all one gesture.
            val down = SystemClock.uptimeMillis()
            fun touch(action: Int, y: Float) = activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, from.x, y, 0))
            touch(MotionEvent.ACTION_DOWN, from.y)
            // Eight rounds of 100 ms looper time and 100 ms real sleep keep the finger still long
            // enough to turn the press into a long press.
            repeat(8) { frame(); Thread.sleep(100) }
            // One move per 8 px: a 200 px drag gives 25 moves of 8 px each. A distance under 8 px,
            // or an upward one, gives a count of at most 0, and the loop below sends no moves.
            val moves = ((to.y - from.y) / 8).toInt()
            for (i in 1..moves) touch(MotionEvent.ACTION_MOVE, from.y + (to.y - from.y) * i / moves).also { frame() }
            touch(MotionEvent.ACTION_UP, to.y)
            // journal-40 must now sit before entretien-8, the entry left from the earlier step.
            idleUntil { queue.getQueue() == listOf("journal-40", "entretien-8") }
            // The media3 Player is read from the active renderer's private player field.
            val media3 = ReflectionHelpers.getField<Player>(controller.getActiveRenderer(), "player")
            // The item after the current one must be the dragged episode, so it plays next.
            idleUntil { media3.getMediaItemAt(media3.currentMediaItemIndex + 1).mediaMetadata.title == "Journal du 12 mars" }
        }
    }
}
