/*
 * Renders the songs sheet with one title row and one error row inside a Robolectric activity. It
 * then walks the Compose semantics tree to gather every text and checks that both rows drew their
 * text.
 */
package com.talviren.radio.talviren.android.screen.track

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.talviren.design.compose.theming.RfThemedContent
import com.talviren.design.utils.ClickAction
import com.talviren.radio.talviren.android.R
import errorview.ErrorViewProperty
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import songcell.SongCellItem
import textresource.TextResource
import thumbnail.Thumbnail

// Songs sheet: a section title and an error row are drawn, not left empty.
@RunWith(RobolectricTestRunner::class)
class SongCellScreenTest {

    @Test
    fun titleAndErrorRowsAreDrawn() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Only the first text, "Pas de titres", is checked below. The image and the second text
        // are not.
        val error = ErrorViewProperty(
            Thumbnail.DrawableThumbnail(R.drawable.img_empty_api_down, null),
            TextResource.Plain("Pas de titres"),
            TextResource.Plain("Réessayez plus tard"),
        )
        val songs = listOf(SongCellItem.Title("title-0", "Plus tôt"), SongCellItem.Error("error", error))
        activity.setContent { RfThemedContent(applyStatusBarStyle = false) { SongCellContent(songs, clickAction = ClickAction {}) } }
        // Runs the pending composition and layout, so the semantics tree exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The casts throw if the content view's first child is not a group whose own first child
        // is the Compose root.
        val root = (activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
        // Flattens the tree depth-first, each parent before its children.
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        // The unmerged tree keeps texts inside merged rows as their own nodes. A node without Text
        // adds nothing.
        val texts = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
            .flatMap { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        // On failure, the message lists every text that was found.
        assertTrue(texts.toString(), "Plus tôt" in texts && "Pas de titres" in texts)
    }
}
