/*
 * Renders the navigation bar for the given tabs with a semantics modifier that sets its traversal
 * index; invoke only delegates to render.
 */
package app.shell

import app.accessibility.ProgressLevel
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import app.ui.model.TabUiModel

/** Navigation bar content for the bottom bar, placed at the default traversal index. */
internal object TabBarContent {

    @Composable
    operator fun invoke(tabs: List<TabUiModel>) {
        render(tabs)
    }

    @Composable
    fun render(tabs: List<TabUiModel>) {
        val modifier = Modifier.semantics(mergeDescendants = false) {
            // Uses ProgressLevel's DEFAULT value, whereas the scaffold's slot layout is given MAX.
            traversalIndex = ProgressLevel.DEFAULT.value
        }
        NavigationBar(tabs, modifier = modifier)
    }
}
