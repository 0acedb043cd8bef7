/*
 * For both isLazy values, composes LayoutContent with a default section that holds one horizontal
 * pager whose header carries a button that counts taps. After idling the main looper, it walks the
 * unmerged semantics tree from the compose root. It takes the first node with an OnClick action,
 * checks that the node is not disabled and invokes that action directly, expecting exactly one
 * tap. Each round uses a fresh activity and counter, so the two runs stay apart.
 */
package app.layout.tabs

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.ui.model.ActionList
import app.ui.model.ButtonStyle
import app.ui.model.CarouselComponent
import app.ui.model.LayoutUiModel
import app.ui.model.Labeled
import app.ui.model.SectionUiModel
import button.ButtonContent
import button.ButtonUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Search (N16): on a default page, lazy or not, a container header's button takes taps, as
// "Effacer" above the recent searches does.
@RunWith(RobolectricTestRunner::class)
class LayoutContentTest {

    @Test
    fun headerButtonOfADefaultPageTakesTaps() {
        for (isLazy in listOf(true, false)) {
            // Reset each round, so the assertion counts only this round's tap.
            var taps = 0
            val clear = ButtonUiModel(
                object : Labeled {
                    override fun getLabel() = "Effacer"
                    override fun onClick() { taps++ }
                },
                ButtonStyle.BLANKED,
                ButtonContent.Text("Effacer", null),
            )
            // The pager's own Labeled; its click does nothing.
            val none = object : Labeled {
                override fun getLabel() = ""
                override fun onClick() = Unit
            }
            val recent = CarouselComponent.HorizontalPager(CarouselComponent.Header("Recherches récentes", null, clear), null, ActionList(emptyList()), none)
            val page = LayoutUiModel.ContentLayout(SectionUiModel.Default(null, ActionList(listOf(recent)), isLazy, true))
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent { LayoutContent(page) }
            // Idling runs the composition before the semantics tree is read.
            shadowOf(Looper.getMainLooper()).idle()
            // The content view's first child is the ComposeView, and its first child is the
            // compose root that implements RootForTest.
            val root = (activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
            // Depth-first, each parent before its children.
            fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
            // Takes the first clickable node in tree order; the header button is expected to be
            // the only one.
            val button = nodes(root.semanticsOwner.unmergedRootSemanticsNode).first { SemanticsActions.OnClick in it.config }
            assertFalse(SemanticsProperties.Disabled in button.config)
            // Invoking the semantics action directly bypasses touch dispatch.
            button.config[SemanticsActions.OnClick].action!!.invoke()
            assertEquals(1, taps)
        }
    }
}
