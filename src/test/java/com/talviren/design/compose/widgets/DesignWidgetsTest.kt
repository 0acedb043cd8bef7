package com.talviren.design.compose.widgets

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import java.time.Duration
import com.talviren.design.compose.widgets.dialog.AlertDialogModels
import com.talviren.design.compose.widgets.dialog.RfDialog
import com.talviren.design.compose.widgets.modal.ModalProperty
import com.talviren.design.compose.widgets.modal.RfModal
import com.talviren.design.compose.widgets.progress.PieProgressIndicator
import com.talviren.design.compose.widgets.progress.PieStrokeStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import textresource.TextResource
import thumbnail.Thumbnail

// The design system's dialog, modal and pie progress as the older app's screens compose them.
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
        val close = nodes(root).single { SemanticsActions.OnClick in it.config }
        assertEquals(listOf("Close"), close.config.getOrNull(SemanticsProperties.ContentDescription))
    }

    @Test
    fun knownProgressHasAClosedRingAndUnknownProgressSpins() {
        fun ring(style: PieStrokeStyle) =
            nodes(show { PieProgressIndicator(style) }).firstNotNullOf { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }
        assertEquals(ProgressBarRangeInfo(1f, 0f..1f), ring(PieStrokeStyle.Determinate(0.5f)))
        assertEquals(ProgressBarRangeInfo.Indeterminate, ring(PieStrokeStyle.Indeterminate))
    }

    private fun show(content: @Composable () -> Unit): View {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        // Frames come only as the clock moves, so the endless spinner cannot keep the looper busy.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        return activity.requireViewById(android.R.id.content)
    }

    private fun nodes(view: View): List<SemanticsNode> =
        ((view as? RootForTest)?.let { nodes(it.semanticsOwner.rootSemanticsNode) } ?: emptyList()) +
            ((view as? ViewGroup)?.children?.flatMap { nodes(it) }?.toList() ?: emptyList())

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
}
