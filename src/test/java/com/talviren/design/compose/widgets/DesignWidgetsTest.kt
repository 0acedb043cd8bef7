/*
 * Each test composes one widget into a fresh ComponentActivity through show, then walks every
 * semantics tree reachable from a view with the two nodes overloads and asserts on texts, labels,
 * progress ranges or popup placement. show pauses the Robolectric Choreographer and advances the
 * main looper in fixed steps, so frames come only as the clock moves. The dialog test reads the
 * latest dialog's own window rather than the activity content. The overflow menu test first swaps
 * Compose's main dispatcher by reflection, then finds the popup among the window manager's views.
 */
package com.talviren.design.compose.widgets

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.IntSize
import androidx.core.view.children
import java.time.Duration
import com.talviren.design.compose.widgets.dialog.AlertDialogModels
import com.talviren.design.compose.widgets.dialog.RfDialog
import com.talviren.design.compose.widgets.menu.OverflowMenu
import com.talviren.design.compose.widgets.modal.ModalProperty
import com.talviren.design.compose.widgets.modal.RfModal
import com.talviren.design.compose.widgets.progress.PieProgressIndicator
import com.talviren.design.compose.widgets.progress.PieStrokeStyle
import model.OverflowMenuItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import textresource.TextResource
import thumbnail.Thumbnail

// The design system's dialog, modal, pie progress and overflow menu as the older app's screens
// compose them.
@RunWith(RobolectricTestRunner::class)
class DesignWidgetsTest {

    @Test
    fun alertDialogShowsItsTitleThenItsMessage() {
        show {
            RfDialog(
                AlertDialogModels.AlertDialogProperty(TextResource.Plain("Titre"), TextResource.Plain("Message")),
                mutableStateOf(true),
            )
        }
        // Texts are collected in depth-first order, so the assertion checks order as well as
        // content; nodes without a Text property add nothing.
        val texts = nodes(ShadowDialog.getLatestDialog().window!!.decorView)
            .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        assertEquals(listOf("Titre", "Message"), texts)
    }

    @Test
    fun modalCloseButtonIsLabelled() {
        val root = show {
            RfModal(
                ModalProperty.StateDescriptionProperty(
                    Thumbnail.None,
                    TextResource.Plain("Titre"),
                    ModalProperty.StateDescriptionProperty.StateDescription.Text(TextResource.Plain("Texte")),
                    emptyList(),
                    {},
                ),
                isLarge = false,
            )
        }
        // single demands exactly one clickable node in the modal, so adding another clickable
        // element would make this test fail.
        val close = nodes(root).single { SemanticsActions.OnClick in it.config }
        assertEquals(listOf("Close"), close.config.getOrNull(SemanticsProperties.ContentDescription))
    }

    @Test
    fun knownProgressHasAClosedRingAndUnknownProgressSpins() {
        // Each call composes the indicator in a new activity and takes the first node carrying a
        // progress range.
        fun ring(style: PieStrokeStyle) =
            nodes(show { PieProgressIndicator(style) }).firstNotNullOf { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }
        // Determinate(0.5f) is expected to report a value of 1 over 0..1, not 0.5.
        assertEquals(ProgressBarRangeInfo(1f, 0f..1f), ring(PieStrokeStyle.Determinate(0.5f)))
        assertEquals(ProgressBarRangeInfo.Indeterminate, ring(PieStrokeStyle.Indeterminate))
    }

    /**
     * xhdpi makes one dp two pixels, so a menu that read the 40 and 140 as dp would land
     * elsewhere.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    fun overflowMenuIsShiftedByThePixelsGiven() {
        // Compose's main-thread dispatcher keeps the Choreographer of the sandbox's first test, whose
        // frames never come in a later one; the menu opens in a recomposition.
        val main = ReflectionHelpers.callConstructor(AndroidUiDispatcher::class.java, ClassParameter.from(Choreographer::class.java, Choreographer.getInstance()), ClassParameter.from(Handler::class.java, Handler(Looper.getMainLooper())))
        // The lazy Main delegate's cached value is replaced with the new dispatcher plus its frame
        // clock, so recompositions run against this test's Choreographer.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField<Any>(AndroidUiDispatcher::class.java, "Main\$delegate"), "_value", main + main.frameClock)
        var anchorBottom = 0
        val root = show {
            // Records the anchor row's bottom edge in window pixels once it is laid out.
            Row(Modifier.onGloballyPositioned { anchorBottom = it.boundsInWindow().bottom.toInt() }) {
                OverflowMenu(listOf(OverflowMenuItem(android.R.string.ok, android.R.string.ok) {}), IntSize(0, 40), Offset(0f, 140f))
            }
        }
        // Invokes the only clickable node, the menu's anchor, and then idles five 100 ms steps so
        // the recomposition that opens the popup can run.
        nodes(root).single { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // Reads the private view list of the WindowManagerGlobal singleton and takes the last
        // PopupLayout, the most recently added popup window.
        val menu = ReflectionHelpers.getField<List<View>>(ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews").last { it.javaClass.simpleName == "PopupLayout" }
        // A top bar at 140 px and 40 px high (the pixels it reports) puts the menu 100 px below.
        assertEquals(anchorBottom + 100, (menu.layoutParams as WindowManager.LayoutParams).y)
    }

    private fun show(content: @Composable () -> Unit): View {
        // The pause is set before the activity is built, so its first frames also wait for the
        // clock.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        // Frames come only as the clock moves, so the endless spinner cannot keep the looper busy.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // Returns the content frame; nodes then searches its descendants for the Compose root.
        return activity.requireViewById(android.R.id.content)
    }

    /**
     * A view that is a RootForTest gives its whole semantics tree, a ViewGroup's children are
     * searched recursively, and any other view gives an empty list.
     */
    private fun nodes(view: View): List<SemanticsNode> =
        ((view as? RootForTest)?.let { nodes(it.semanticsOwner.rootSemanticsNode) } ?: emptyList()) +
            ((view as? ViewGroup)?.children?.flatMap { nodes(it) }?.toList() ?: emptyList())

    /**
     * Pre-order: the node first, then each child's subtree in turn.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
}
