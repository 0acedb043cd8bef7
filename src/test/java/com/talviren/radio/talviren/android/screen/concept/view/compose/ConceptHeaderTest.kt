/*
 * Composes ConceptHeader with a long description inside the app theme, then taps the clickable
 * node showing the "see more" string. It then checks that the window's only TextView now allows
 * more lines than the configured limit.
 */
package com.talviren.radio.talviren.android.screen.concept.view.compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.talviren.design.compose.theming.RfThemedContent
import com.talviren.radio.talviren.android.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uimodel.ConceptHeaderUiModel

// Concept screen: a tap on "see more" shows the whole description, not the same truncated lines.
@RunWith(RobolectricTestRunner::class)
class ConceptHeaderTest {

    @Test
    fun seeMoreLiftsTheDescriptionsLineLimit() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Forty copies of a 20-character sentence make an 800-character description, long enough
        // to pass the line limit.
        val header = ConceptHeaderUiModel("", null, "Title", false, {}, "A long description. ".repeat(40))
        activity.setContent { RfThemedContent(applyStatusBarStyle = false) { ConceptHeader(conceptHeaderUiModel = header) {} } }
        shadowOf(Looper.getMainLooper()).idle()
        // Assumes the content frame's first child is a ViewGroup whose first child is the Compose
        // root; any other layout breaks the cast.
        val root = (activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        val seeMore = activity.getString(R.string.show_description_see_more)
        // The unmerged tree keeps the "see more" text on the node with its own click action
        // instead of folding it into a parent.
        nodes(root.semanticsOwner.unmergedRootSemanticsNode)
            .first { n -> SemanticsActions.OnClick in n.config && seeMore in n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // single requires the description to be the only TextView in the window; a second one
        // would fail the test.
        val description = views(activity.window.decorView).filterIsInstance<TextView>().single()
        assertTrue(description.maxLines > activity.resources.getInteger(R.integer.show_description_max_lines))
    }
}
