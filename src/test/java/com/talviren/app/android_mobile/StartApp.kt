/*
 * Drives the app under Robolectric as a scripted session. The one JUnit method prepares the device
 * (a paused frame clock, a validated network, Firebase, the resources provider), launches the
 * first activity, then plays each step of the `steps` property through run. The class keeps its
 * own back stack in activities, the request codes of activities started for a result in requests,
 * and the services it created in services. followActivities, called on every tick of idle, grows
 * and shrinks them. Lookups go through windows, views and nodes, which flatten each attached
 * window's views and Compose semantics trees.
 */
package com.talviren.app.android_mobile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.provider.FirebaseInitProvider
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.URI
import java.time.Duration

/**
 * Starts the app as a launcher would (not a test: surefire runs it only when named,
 * `mvn test -Dtest=StartApp`): creates the Application (which runs the app's start, appInit),
 * launches the launcher activity from its launcher intent (or, with the system property `open`, the
 * activity that takes that link, from a VIEW intent), runs frames until the
 * first screen shows a text (at most 20 s; frames run as the clock advances, so running animations
 * end each wait), writes target/first-screen.png and prints the view and Compose semantics trees
 * of the first screen.
 *
 * Then it plays the user's hand: the system property `steps` lists steps separated by `;`
 * (see the README), and after each one the screen goes to target/step-NN.png and its tree is
 * printed. It also plays the part of the system around the app: activities the app starts are
 * launched (and their results handed back when they finish), intents for other apps are printed.
 * With the system property `backend` (the setting that points the app's hosts at this machine),
 * it first starts the stand-in backend of stubs/backend on that address's port.
 */
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class, qualifiers = "w360dp-h740dp", shadows = [ShadowCastContext::class, ShadowCredentialManager::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    /**
     * The back stack, bottom first. activity is always its last entry, so every step acts on the
     * top activity; after start launches the first one it never empties.
     */
    private val activities = ArrayList<ActivityController<out Activity>>()
    private val activity get() = activities.last().get()
    /**
     * Set only when the backend property is given; closed in tearDown.
     */
    private var server: AutoCloseable? = null

    @After
    fun tearDown() {
        server?.close()
        // stopKoin clears Koin's global context, which the app's start set up and which outlives
        // this instance.
        stopKoin()
    }

    @Test
    fun start() {
        // A blank property counts as absent. Only the port is taken from the address: one with
        // port 8080 gives 8080, one with no port gives -1.
        System.getProperty("backend")?.takeIf { it.isNotBlank() }?.let { address ->
            server = backend.Backend.start(URI(address).port, File("stubs/backend"))
            println("Stand-in backend on $address (stubs/backend)")
        }
        // With the choreographer paused, frames run only as the main looper's clock advances,
        // which idle does 100 ms at a time; at the 16 ms delay set next, that is about six frames
        // per tick.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // The native graphics library looks its Java classes up on the first thread that needs
        // them; from an image loader's thread that lookup fails and aborts the JVM. A copy into a
        // buffer here makes the main thread the first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4))
        val app = RuntimeEnvironment.getApplication()
        // The device is on a validated internet connection (what downloads require).
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)!!
        // The active network's capabilities are replaced by a new set holding only INTERNET and
        // VALIDATED.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // Runs before any activity is built, as manifest providers run before the app on a device.
        startFirebase(app)
        framesToTheMainThread()
        // The compose-resources context provider, which a device installs from the library's
        // manifest (Robolectric does not create manifest providers).
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "${app.packageName}.resources.AndroidContextProvider")
        // With the system property `open` (a link), the app starts from it as from another app: a
        // VIEW intent resolved to the app's activity that takes it.
        val launch = requireNotNull(System.getProperty("open")?.takeIf { it.isNotBlank() }?.let { uri ->
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).let { it.setClassName(app, app.packageManager.resolveActivity(it, 0)!!.activityInfo.name) }
        } ?: app.packageManager.getLaunchIntentForPackage(app.packageName))
        // A link no activity takes fails at the !! above; without `open`, a package with no
        // launcher intent fails requireNotNull.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        // setup takes the activity through create, start, post-create, resume and visible, so it
        // is on screen before the first settle.
        activities += Robolectric.buildActivity(type, launch).setup()
        // With only this activity on the stack, settle waits up to 20 s for text to show, then
        // runs two more seconds.
        settle()

        println("${launch.component!!.className}: -> ${screen(File("target/first-screen.png")).absolutePath}")
        printScreen()

        // An unset property gives no steps, and empty pieces from a trailing or doubled ';' are
        // dropped: 'tap:Sign in; type:abc;' gives two steps.
        val steps = System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        for ((i, step) in steps.withIndex()) {
            println("=== step ${i + 1}: $step")
            // A step that can't be taken (nothing shows its text) ends the run, after its screen.
            val failed = runCatching { run(step) }.exceptionOrNull()
            failed?.let { println("=== step ${i + 1} failed: $it") }
            // The shade is printed before the screenshot, so what a step changed there appears
            // with that step.
            printNotifications()
            // %02d numbers from 01, so step-01 to step-99 sort in order; a hundredth step gets
            // three digits.
            val png = screen(File("target/step-%02d.png".format(i + 1)))
            println("${activity.javaClass.name}: -> ${png.absolutePath}")
            printScreen()
            if (failed != null) break
        }
    }

    /**
     * One step: `tap:TEXT` (a text or content description, whole first, else a part of one;
     * `tap:@X,Y` a point of the screen),
     * `type:TEXT` (into the focused field), `enter` (the keyboard's action key), `back`,
     * `scroll:down|up|left|right` or `scroll:TEXT` (down until TEXT shows), `wait:SECONDS`,
     * `open:URI` (a VIEW intent, as a link opened from another app), `broadcast:ACTION` (an intent
     * the system sends to the app's receivers), `alarm` (the clock moves to the next alarm the app
     * set and the system fires it), `notify:LABEL` (a tap on a posted notification's action),
     * `auto`, `auto:open:TITLE`, `auto:play:TITLE` (Android Auto: a
     * media browser bound to the app's media library service lists its root, opens an item, plays
     * one; the car's list is printed), `auto:search:TEXT` (the car's or the assistant's "play TEXT":
     * TEXT as the search query, `query=TEXT` in the extras), `network:off|on` (the device loses or finds its network),
     * `drag:TEXT>TEXT` (a long press on the first, moved onto the second's place, released).
     */
    private fun run(step: String) {
        // The name is everything before the first ':' and the argument everything after it, so an
        // open step keeps the colons of its link; a step without ':' has an empty argument.
        val name = step.substringBefore(':').trim()
        val arg = step.substringAfter(':', "").trim()
        when (name) {
            "tap" -> tap(arg)
            "drag" -> drag(arg.substringBefore('>').trim(), arg.substringAfter('>').trim())
            "type" -> type(arg)
            "enter" -> enter()
            "back" -> back()
            "scroll" -> scroll(arg)
            "wait" -> idle(arg.toDouble())
            "open" -> activities.last().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(arg)))
            "broadcast" -> broadcast(Intent(arg))
            "alarm" -> alarm()
            "notify" -> notify(arg)
            "auto" -> auto(arg)
            "network" -> network(arg == "on")
            else -> error("unknown step: $step")
        }
        // Every step, wait included, is followed by settle's two seconds of frames, so wait:1
        // moves the clock at least three seconds in all.
        settle()
    }

    // Finding what is shown: the windows from the bottom one (the activity) to the top one (a dialog).

    private fun windows(): List<View> =
        ReflectionHelpers.getField<List<View>>(ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews")
            .filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }

    /**
     * Pre-order by child index, the window's root first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * The same pre-order over a semantics tree. Being unmerged, a text inside a clickable card is
     * its own node.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Text and ContentDescription may each hold several strings, while editable text is one. A
     * node with none of these has no labels and is never found by text.
     */
    private fun SemanticsNode.labels(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /**
     * A TextView's text and any view's content description, whichever are set.
     */
    private fun View.labels(): List<String> = listOfNotNull((this as? TextView)?.text?.toString(), contentDescription?.toString())

    /** What shows [text] (a Compose node or a view) and its window, the top one first; whole labels first. */
    private fun find(text: String): Pair<Any, View>? {
        // In the first pass a trimmed label must equal text; in the second, any label containing
        // it matches, ignoring case. So tap:Play reaches a label 'Play' even when 'Playlist' sits
        // above it, and 'Playlist' qualifies only when no label is exactly 'Play'.
        for (exact in listOf(true, false)) {
            fun matches(label: String) = if (exact) label.trim() == text else label.contains(text, ignoreCase = true)
            // Top window first, so a dialog's text wins over the same text on the page beneath it.
            for (window in windows().reversed()) {
                for (view in views(window).filter { it.isShown }) {
                    // A Compose host is searched through its semantics nodes; the first match
                    // returns together with the window holding it.
                    if (view is RootForTest) {
                        nodes(view.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { n -> n.labels().any(::matches) }?.let { return it to window }
                    } else if (view.labels().any(::matches)) return view to window
                }
            }
        }
        // Null only when neither pass matches anything shown in any window.
        return null
    }

    private fun tap(text: String) {
        // "@X,Y": a finger on that point of the screen (for what shows no text).
        if (text.startsWith("@")) {
            // The point is in screen coordinates; the window's origin is subtracted below.
            // Example: a window at (0,200) and @100,300 gives (100,100) in that window.
            val (x, y) = text.drop(1).split(',').map { it.trim().toFloat() }
            // Only the top window is tried.
            val window = windows().last()
            val at = IntArray(2).also { window.getLocationOnScreen(it) }
            // The smallest clickable thing under the finger takes the click.
            val node = views(window).filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
                .filter { SemanticsActions.OnClick in it.config && it.boundsInWindow.contains(androidx.compose.ui.geometry.Offset(x - at[0], y - at[1])) }
                .minByOrNull { it.boundsInWindow.width * it.boundsInWindow.height }
            // A clickable node's handler runs directly, with no touch events; only when no
            // clickable node covers the point does the window get a touch pair.
            if (node != null) {
                node.config[SemanticsActions.OnClick].action?.invoke()
                return
            }
            // Down and up share one position and are 100 ms apart in event time, so they read as a
            // tap; no clock moves between them.
            val t = SystemClock.uptimeMillis()
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0))
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - at[0], y - at[1], 0))
            return
        }
        // The step fails when neither pass of find matches.
        val (target, window) = find(text) ?: error("nothing shows \"$text\"")
        when (target) {
            is SemanticsNode -> {
                // The node or the nearest parent that takes a click (a card's text sits inside it);
                // else a finger down and up at its centre.
                val clickable = generateSequence(target) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
                // A clickable ancestor's handler runs; if its action is null, the tap does
                // nothing.
                if (clickable != null) clickable.config[SemanticsActions.OnClick].action?.invoke()
                else {
                    // boundsInWindow is already in the window's coordinates, the ones its
                    // dispatchTouchEvent takes, so no offset is subtracted here.
                    val c = target.boundsInWindow.center
                    val t = SystemClock.uptimeMillis()
                    window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c.x, c.y, 0))
                    window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, c.x, c.y, 0))
                }
            }
            is View -> (generateSequence(target) { it.parent as? View }.firstOrNull { it.isClickable } ?: target).performClick()
        }
    }

    /** A finger held on [from] past the long-press timeout as frames run, moved onto [to] in steps under the touch slop, lifted. */
    private fun drag(from: String, to: String) {
        // Only the window comes from find. Positions come from shown, which needs both texts as
        // whole labels on Compose nodes of that window.
        val window = (find(from) ?: error("nothing shows \"$from\"")).second
        fun shown(text: String) = views(window).filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .lastOrNull { n -> n.labels().any { it.trim() == text } }?.boundsInWindow?.center ?: error("nothing shows \"$text\"")
        // A sheet is drawn over the page beneath, which may show the same texts: the last ones drawn.
        val (a, b) = shown(from) to shown(to)
        // All events share this down time, as events of one gesture do; each gets the clock of its
        // own moment as event time.
        val down = SystemClock.uptimeMillis()
        // f is the fraction of the way from a to b: 0 at the first text's centre, 1 at the
        // second's.
        fun touch(action: Int, f: Float) = window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, a.x + (b.x - a.x) * f, a.y + (b.y - a.y) * f, 0))
        touch(MotionEvent.ACTION_DOWN, 0f)
        // The hold lasts 200 ms past the long-press timeout while frames run, so the long press
        // fires before any move. A 400 ms timeout gives idle(0.6), six ticks.
        idle(0.2 + android.view.ViewConfiguration.getLongPressTimeout() / 1000.0)
        // A move past the touch slop in one event is the list's scroll, which takes the gesture from the drag.
        val moves = ((b - a).getDistance() / (android.view.ViewConfiguration.get(window.context).scaledTouchSlop / 2)).toInt().coerceAtLeast(1)
        // A tenth of a second of frames after each move lets the drag follow before the next one.
        for (i in 1..moves) touch(MotionEvent.ACTION_MOVE, i.toFloat() / moves).also { idle(0.1) }
        // Released on the second text's centre, under the same down time.
        touch(MotionEvent.ACTION_UP, 1f)
    }

    /**
     * Top window first, the first Compose node that is focused and takes SetText; a focused node
     * that is not a text field is passed over.
     */
    private fun focusedNode(): SemanticsNode? = windows().reversed().asSequence()
        .flatMap { w -> views(w).filterIsInstance<RootForTest>() }
        .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true && SemanticsActions.SetText in it.config }

    /**
     * The focused EditText among plain views, top window first; used only when no Compose field is
     * found.
     */
    private fun focusedView(): EditText? = windows().reversed().asSequence().flatMap { views(it) }.filterIsInstance<EditText>().firstOrNull { it.isFocused }

    /** Typing into the focused field; with none focused, the first field shown is tapped first. */
    private fun type(text: String) {
        // With nothing focused, the first node taking SetText, top window first, is asked for
        // focus when it offers RequestFocus, and is typed into either way.
        val node = focusedNode() ?: windows().reversed().asSequence()
            .flatMap { w -> views(w).filterIsInstance<RootForTest>() }
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { SemanticsActions.SetText in it.config }
            ?.also { it.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke() }
        if (node != null) {
            // SetText replaces the whole value, so the current text is read and the new text
            // appended: typing 'b' into 'a' sets 'ab'. The cursor's place plays no part.
            val current = node.config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty()
            node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(current + text))
        } else {
            (focusedView() ?: error("no field has the focus")).append(text)
        }
    }

    private fun enter() {
        // A focused Compose node without OnImeAction makes the step do nothing. A plain EditText
        // gets IME_ACTION_DONE whatever action its field declares.
        val node = focusedNode()
        if (node != null) node.config.getOrNull(SemanticsActions.OnImeAction)?.action?.invoke()
        else (focusedView() ?: error("no field has the focus")).onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /**
     * The back key: to the top window that takes keys when it is a dialog's, else the activity's back
     * (the system's gesture). A popup that is not focusable (the snackbar host's) gets no keys.
     */
    private fun back() {
        // The topmost window without FLAG_NOT_FOCUSABLE; last throws when there is none.
        val root = windows().last { (it.layoutParams as android.view.WindowManager.LayoutParams).flags and android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 }
        val current = activity
        // Only the activity's own window goes through the dispatcher, so registered back callbacks
        // run as with the system gesture; a dialog's window gets a key pair instead.
        if (root === current.window.decorView && current is androidx.activity.ComponentActivity) {
            current.onBackPressedDispatcher.onBackPressed()
            return
        }
        val t = SystemClock.uptimeMillis()
        root.dispatchKeyEvent(KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0))
        root.dispatchKeyEvent(KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0))
    }

    private fun scroll(arg: String) {
        // An empty argument scrolls down. Anything that is not a direction is a text to scroll to.
        val direction = arg.lowercase()
        if (direction !in listOf("down", "up", "left", "right", "")) {
            // Down until the text shows, at most ten screens.
            repeat(10) {
                if (find(arg) != null) return
                scroll("down")
                settle()
            }
            return
        }
        // Compose containers in any window that scroll on the wanted axis.
        val scrollables = windows().reversed().asSequence()
            .flatMap { w -> views(w).filterIsInstance<RootForTest>() }
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { SemanticsActions.ScrollBy in it.config }
            .filter { n ->
                val vertical = direction in listOf("down", "up", "")
                (if (vertical) n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) else n.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange)) != null
            }.toList()
        // The largest container wins, so a page's main list is chosen over a smaller nested one on
        // the same axis.
        val target = scrollables.maxByOrNull { it.boundsInWindow.width * it.boundsInWindow.height }
        if (target != null) {
            val b = target.boundsInWindow
            // Seven tenths of the container per step: a 600 px tall list moves 420 px, so part of
            // the last view stays in sight.
            val (dx, dy) = when (direction) {
                "up" -> 0f to -b.height * 0.7f
                "left" -> -b.width * 0.7f to 0f
                "right" -> b.width * 0.7f to 0f
                else -> 0f to b.height * 0.7f
            }
            target.config[SemanticsActions.ScrollBy].action?.invoke(dx, dy)
        } else {
            // With no Compose scroller, the first shown view able to scroll vertically either way;
            // scrollBy moves its content directly.
            val view = windows().reversed().asSequence().flatMap { views(it) }.firstOrNull { it.isShown && (it.canScrollVertically(1) || it.canScrollVertically(-1)) } ?: error("nothing scrolls")
            view.scrollBy(0, if (direction == "up") -view.height * 7 / 10 else view.height * 7 / 10)
        }
    }

    private fun broadcast(intent: Intent) {
        val app = RuntimeEnvironment.getApplication()
        // A boot follows a restart, which cleared the alarms the app had set.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) app.getSystemService(android.app.AlarmManager::class.java)!!.cancelAll()
        // To the app's receivers that take the action, as the system sends it (explicitly, to each).
        val receivers = app.packageManager.queryBroadcastReceivers(Intent(intent).setPackage(app.packageName), 0)
        // Each receiver gets its own copy with its class set; the caller's intent is left
        // unchanged.
        receivers.forEach { app.sendBroadcast(Intent(intent).setClassName(app, it.activityInfo.name)) }
        // With no manifest receiver in the app, the intent goes out implicitly, as given.
        if (receivers.isEmpty()) app.sendBroadcast(intent)
    }

    /**
     * The last printed line per notification id, so only new or changed notifications print.
     */
    private val shownNotifications = HashMap<Int, String>()
    /**
     * Set by notify so the next print lists every posted notification; cleared after that one
     * print.
     */
    private var wholeShade = false

    /** The notifications the app posts (the system's shade), each when it shows or changes, and when it goes. */
    private fun printNotifications() {
        val posted = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java)!!.activeNotifications
        posted.forEach { s ->
            val e = s.notification.extras
            // Title, text, then each action title in brackets, e.g. 'Playing | Song [Pause]
            // [Next]'.
            val line = "${e.getCharSequence(android.app.Notification.EXTRA_TITLE)} | ${e.getCharSequence(android.app.Notification.EXTRA_TEXT)}" +
                s.notification.actions.orEmpty().joinToString("") { " [${it.title}]" }
            // put returns the id's previous line, so a line prints when it is new or differs, or
            // when the whole shade is asked for.
            if (shownNotifications.put(s.id, line) != line || wholeShade) println("Notification: $line")
        }
        wholeShade = false
        (shownNotifications.keys - posted.map { it.id }.toSet()).forEach { println("Notification gone: ${shownNotifications.remove(it)}") }
    }

    private fun network(on: Boolean) {
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java))
        // Callbacks receive a new network object with id 1. Only callbacks registered with the
        // manager hear of it; the capabilities set at start stay as they were.
        val network = org.robolectric.shadows.ShadowNetwork.newInstance(1)
        manager.networkCallbacks.forEach { if (on) it.onAvailable(network) else it.onLost(network) }
    }

    private fun alarm() {
        val app = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(app.getSystemService(android.app.AlarmManager::class.java))
        val next = alarms.peekNextScheduledAlarm() ?: error("no alarm is set")
        // RTC alarms count from the wall clock, the others from elapsed realtime, so the wait is
        // measured on the alarm's own clock.
        val now = if (next.type == android.app.AlarmManager.RTC_WAKEUP || next.type == android.app.AlarmManager.RTC) System.currentTimeMillis() else SystemClock.elapsedRealtime()
        // Example: an RTC alarm at 1 000 000 ms with the wall clock at 940 000 gives a 60 000 ms
        // wait, printed as 60 s.
        val wait = next.triggerAtMs - now
        println("The next alarm is due in ${wait / 1000} s: the clock moves on and the system fires it")
        // An alarm already due moves no clock; fireAlarm runs it either way.
        if (wait > 0) org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(wait))
        alarms.fireAlarm(next)
    }

    /**
     * A tap on a posted notification's action: its PendingIntent is sent. A broadcast reaches the
     * app's receivers, an activity or a service to start is left to followActivities; but the
     * session's service (media3's buttons) runs since the start bound it: the system hands the
     * intent to that instance (a second one would build a second session under the same id).
     */
    private fun notify(label: String) {
        val app = RuntimeEnvironment.getApplication()
        val posted = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        // The first action whose title equals label exactly, across all posted notifications.
        val pending = posted.flatMap { it.actions.orEmpty().asList() }.firstOrNull { it.title.toString() == label }?.actionIntent ?: error("no notification offers \"$label\"")
        pending.send()
        // The shade is printed whole after the tap: what stays shows as well as what changes or goes.
        wholeShade = true
        // Before any session exists there is no running service, and the step ends after the send.
        val running = runningSessionService() ?: return
        // Only when the next started service is the running one's class is its intent taken off
        // the queue and handed to that instance with start id 1. Otherwise followActivities takes
        // it on the next tick.
        if (shadowOf(app).peekNextStartedService()?.component?.className == running.javaClass.name) running.onStartCommand(shadowOf(app).nextStartedService, 0, 1)
    }

    /** The service that runs the app's media session, where the start's controller bound it (null before). */
    private fun runningSessionService(): android.app.Service? =
        ReflectionHelpers.getStaticField<Map<String, Any>>(androidx.media3.session.MediaSession::class.java, "SESSION_ID_TO_SESSION_MAP")[RuntimeEnvironment.getApplication().packageName]?.let { session ->
            val impl = androidx.media3.session.MediaSession::class.java.getDeclaredMethod("getImpl").apply { isAccessible = true }.invoke(session)
            // The session's impl keeps the Context it was built with. That is the service when a
            // service built the session; otherwise the safe cast gives null.
            Class.forName("androidx.media3.session.MediaSessionImpl").getDeclaredField("context").apply { isAccessible = true }.get(impl) as? android.app.Service
        }

    // Android Auto: what the car does, through a media browser bound to the app's media library service.

    private var browser: androidx.media3.session.MediaBrowser? = null
    /**
     * The car's current list: the root's children after auto, an item's children after auto:open;
     * open and play look titles up here.
     */
    private var carItems: List<androidx.media3.common.MediaItem> = emptyList()

    private fun <T> await(future: com.google.common.util.concurrent.ListenableFuture<T>): T {
        // At most 200 tenths of a second of frames, 20 s; get then waits up to one more second and
        // throws if the future is still not done.
        var left = 200
        while (!future.isDone && left-- > 0) idle(0.1)
        return future.get(1, java.util.concurrent.TimeUnit.SECONDS)
    }

    private fun auto(arg: String) {
        val app = RuntimeEnvironment.getApplication()
        // The browser is built once and reused by every later auto step.
        val car = browser ?: run {
            // The service the app declares for media browsers, bound as the car binds it.
            val intent = Intent(androidx.media3.session.MediaLibraryService.SERVICE_INTERFACE)
            // The first service of the package that answers the media library interface; with
            // none, the step fails.
            val info = requireNotNull(app.packageManager.queryIntentServices(intent.setPackage(app.packageName), 0).firstOrNull()) { "no media library service" }.serviceInfo
            val component = android.content.ComponentName(app, info.name)
            @Suppress("UNCHECKED_CAST")
            // The app's own controller bound the service at the start: the car binds to that one (a
            // second instance would build a second session under the same id, which media3 refuses).
            val running = runningSessionService()
            // A newly built service is only created, not started.
            val service = running ?: Robolectric.buildService(Class.forName(info.name) as Class<android.app.Service>, Intent(intent).setComponent(component)).create().get()
            // A bind to this component then receives the service's own binder, as from the
            // system's bind.
            shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(Intent(intent).setComponent(component)))
            await(androidx.media3.session.MediaBrowser.Builder(app, androidx.media3.session.SessionToken(app, component)).buildAsync()).also { browser = it }
        }
        fun item(title: String) = carItems.firstOrNull { it.mediaMetadata.title?.toString() == title } ?: error("the car shows no \"$title\"")
        when {
            // Up to 100 children of the titled item in the current list; a null value leaves the
            // list empty.
            arg.startsWith("open:") -> carItems = await(car.getChildren(item(arg.removePrefix("open:")).mediaId, 0, 100, null)).value.orEmpty()
            // "play TEXT" as media3 hands a play-from-search to the session: an item with no id whose request
            // metadata carry TEXT as the search query ("query=TEXT": in the extras' "query", as an assistant's do).
            arg.startsWith("search:") -> arg.removePrefix("search:").let { text ->
                val query = text.removePrefix("query=")
                // Extras are set only with the query= prefix: search:query=jazz gives the query
                // 'jazz' and extras query=jazz, while search:jazz gives the query alone and no
                // extras.
                val extras = android.os.Bundle().takeIf { query != text }?.apply { putString("query", query) }
                car.setMediaItem(androidx.media3.common.MediaItem.Builder().setRequestMetadata(androidx.media3.common.MediaItem.RequestMetadata.Builder().setSearchQuery(query).setExtras(extras).build()).build())
                car.prepare()
                car.play()
            }
            arg.startsWith("play:") -> {
                // The item comes from the car's last list, so auto or auto:open must run first.
                car.setMediaItem(item(arg.removePrefix("play:")))
                car.prepare()
                car.play()
            }
            else -> carItems = await(car.getChildren(requireNotNull(await(car.getLibraryRoot(null)).value).mediaId, 0, 100, null)).value.orEmpty()
        }
        println("Car screen:")
        // ' >' marks an item that can be opened, ' (play)' one that can be played.
        carItems.forEach { println("  ${it.mediaMetadata.title}${if (it.mediaMetadata.isBrowsable == true) " >" else ""}${if (it.mediaMetadata.isPlayable == true) " (play)" else ""}") }
        // Read right after play, before the step's settle, so this is the player's state at that
        // moment.
        println("Car player: ${car.mediaMetadata.title ?: "-"}, ${if (car.isPlaying) "playing" else "not playing"}")
    }

    // Time: frames run as the clock moves on; work off the main thread runs in real time beside them.

    private fun idle(seconds: Double) {
        // Counted, not timed: the sandbox's clock is the one the frames move on.
        repeat((seconds * 10).toInt().coerceAtLeast(1)) {
            // Each tick moves the looper's clock 100 ms, running due messages and about six
            // frames, then sleeps 100 ms of real time so background threads move on too. A request
            // under 0.1 s, 0 included, still runs one tick.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
            // After every tick the stack follows what the app started or finished, then the
            // windows are drawn.
            followActivities()
            draw()
        }
    }

    /**
     * Nothing here draws the windows between screens as a device's frames do, and coil asks for an
     * image and runs its crossfade only as it is drawn: without this, a page's images were asked for
     * by the step's screenshot and showed on no screen. So each frame draws them.
     */
    private fun draw() {
        val bottom = activity.window.decorView
        // The bitmap matches the activity's window, at least 1×1 so a window not yet laid out does
        // not fail createBitmap; it is dropped after drawing.
        val canvas = Canvas(Bitmap.createBitmap(bottom.width.coerceAtLeast(1), bottom.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
        windows().forEach { it.draw(canvas) }
    }

    /**
     * After the start, frames until the first screen shows something to read, at most 20 s: leaving
     * the splash waits on work off the main thread (the consent check gives up on the SDK after 10 s).
     * After a step, two seconds of frames.
     */
    private fun settle() {
        // Forty half-second waits make the 20 s limit. The loop runs only while one activity is on
        // the stack, so once another opens, only the two seconds remain.
        var left = 40
        while (activities.size == 1 && !hasText(activity.window.decorView) && left-- > 0) idle(0.5)
        idle(2.0)
    }

    /**
     * The activity manager's part: a service the app starts runs; an activity the app starts is
     * launched on top (an intent for another app is printed), a finished one is closed and its
     * result handed to the one below.
     */
    private fun followActivities() {
        val app = RuntimeEnvironment.getApplication()
        // A service the app starts is created and given its start command.
        while (true) {
            // nextStartedService takes each intent off the queue, so the loop empties it.
            val intent = shadowOf(app).nextStartedService ?: break
            // An explicit component is looked up first, then resolution is tried; an intent that
            // nothing resolves is dropped.
            val info = intent.component?.let { runCatching { app.packageManager.getServiceInfo(it, 0) }.getOrNull() }
                ?: app.packageManager.resolveService(intent, 0)?.serviceInfo ?: continue
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.name) as Class<android.app.Service>
            // One controller per service class: a later start reuses the created instance and
            // gives it another start command.
            val running = services.getOrPut(info.name) { Robolectric.buildService(type, intent).create() }
            running.withIntent(intent).startCommand(0, services.size)
        }
        while (true) {
            val started = shadowOf(activity).nextStartedActivityForResult ?: break
            shadowOf(app).nextStartedActivity
            val intent = started.intent
            val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            // Unresolved intents and those for other packages are printed, not launched; for a
            // wrapper such as a chooser, the extras of its EXTRA_INTENT are shown.
            if (info == null || info.packageName != app.packageName) {
                val shown = (intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: intent)
                println("-> intent for another app: $intent ${shown.extras?.let { b -> b.keySet().associateWith { b.get(it) } } ?: ""}")
                continue
            }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.name) as Class<Activity>
            // The top activity's own class started again, in any launch mode but standard, gets
            // onNewIntent instead of a second instance.
            if (type == activity.javaClass && info.launchMode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE) {
                activities.last().newIntent(intent)
                continue
            }
            println("-> starts ${info.name}")
            // The covered activity is only paused, and it is resumed when the new one finishes.
            activities.last().pause()
            activities += Robolectric.buildActivity(type, intent).setup()
            // Kept per controller. startActivity goes through startActivityForResult with -1, so a
            // plain start stores -1 and later gets no result.
            requests[activities.last()] = started.requestCode
        }
        // Finished activities are popped from the top, several in one tick if each has finished;
        // the first activity is never removed.
        while (activities.size > 1 && activity.isFinishing) {
            val done = activities.removeAt(activities.size - 1)
            val result = shadowOf(done.get())
            println("<- ${done.get().javaClass.name} finished (result ${result.resultCode})")
            done.pause().stop().destroy()
            val code = requests.remove(done) ?: -1
            // The result goes to the activity now on top, the one that was below; a negative code
            // means it asked for none.
            if (code >= 0) shadowOf(activity).callOnActivityResult(code, result.resultCode, result.resultIntent)
            activities.last().resume()
        }
    }

    private val requests = HashMap<ActivityController<out Activity>, Int>()
    private val services = HashMap<String, org.robolectric.android.controller.ServiceController<out android.app.Service>>()

    /**
     * Only text in a Compose node counts; a plain TextView never makes this true.
     */
    private fun hasText(view: View): Boolean = when (view) {
        is RootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode).any { SemanticsProperties.Text in it.config }
        is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it)) }
        else -> false
    }

    /** The windows drawn one over the other, each at its place on the screen, into [png]. */
    private fun screen(png: File): File {
        val bottom = activity.window.decorView
        val bitmap = Bitmap.createBitmap(bottom.width.coerceAtLeast(1), bottom.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Windows from the activity's up, so anything beneath it is left out; with no decor view
        // among them, all windows are drawn.
        val shown = windows().let { all -> all.subList(all.indexOfFirst { it === bottom }.coerceAtLeast(0), all.size) }
        for (window in shown) {
            // Each window is drawn at its screen offset, so a dialog lands over the page where it
            // shows.
            val at = IntArray(2).also { window.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        // mkdirs does nothing when the directory exists.
        png.parentFile.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return png
    }

    /**
     * What a device does from the manifest before the app starts (Robolectric creates no manifest
     * providers): the default FirebaseApp. Crashlytics' exception handler exits the JVM when there is no
     * default handler to pass to, so one that prints is set; Crashlytics collection is off (no network).
     */
    private fun startFirebase(app: android.app.Application) {
        // An existing default handler is kept; only when none is set does this one print the
        // thread's name and stack.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Exception in thread \"${t.name}\""); e.printStackTrace() }
        }
        // commit writes synchronously, so the flag is in place before the provider below
        // initialises Firebase.
        app.getSharedPreferences("com.google.firebase.crashlytics", 0).edit().putBoolean("firebase_crashlytics_collection_enabled", false).commit()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
    }

    private fun printScreen() {
        val bottom = activity.window.decorView
        val all = windows()
        // The same windows as screen, from the activity's up.
        all.subList(all.indexOfFirst { it === bottom }.coerceAtLeast(0), all.size).forEach { printView(it, "") }
    }

    private fun printView(view: View, indent: String) {
        // A hidden view and all its children are left out.
        if (!view.isShown) return
        val text = (view as? TextView)?.text?.let { " \"$it\"" }.orEmpty()
        // The id's resource name where it has one, else its number.
        val id = if (view.id != View.NO_ID) " #" + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("${view.id}") else ""
        val description = view.contentDescription?.let { " ($it)" }.orEmpty()
        // Example: 'TextView #title "Hello" (Greeting) [0,0,360,48]'; the box is in the parent's
        // coordinates.
        println("$indent${view.javaClass.simpleName}$id$text$description [${view.left},${view.top},${view.right},${view.bottom}]")
        if (view is RootForTest) printNode(view.semanticsOwner.unmergedRootSemanticsNode, "$indent  ")
        if (view is ViewGroup) for (i in 0 until view.childCount) printView(view.getChildAt(i), "$indent  ")
    }

    private fun printNode(node: SemanticsNode, indent: String) {
        // Actions are left out but a click (what a tap reaches); lambdas say nothing about what is shown.
        val props = node.config.filter { it.value !is AccessibilityAction<*> && it.key != SemanticsProperties.IndexForKey }
            .joinToString(", ") { "${it.key.name}=${it.value}" }
        val click = if (SemanticsActions.OnClick in node.config) " [click]" else ""
        // boundsInRoot is relative to the Compose root, unlike the boundsInWindow that find and
        // tap use, so a nested ComposeView's numbers start at its own corner.
        println("${indent}Node#${node.id} ${node.boundsInRoot}$click $props")
        node.children.forEach { printNode(it, "$indent  ") }
    }
}
