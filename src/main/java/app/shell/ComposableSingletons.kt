/*
 * Holds one shared lambda that renders TabBarContent for a tab list.
 */
package app.shell

import androidx.compose.runtime.Composable
import app.ui.model.TabUiModel

object ComposableSingletons {
    val tabBarContent: @Composable (List<TabUiModel>) -> Unit = { tabs ->
        TabBarContent(tabs)
    }
}
