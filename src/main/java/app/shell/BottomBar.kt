/*
 * Stacks the supplied nav bar above the alert bar in a full-width column padded by the navigation
 * bar window insets, and emits nothing at all for an empty tab list.
 */
package app.shell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.model.TabUiModel

/** Bottom navigation chrome: nav bar + alert bar. Empty (zero layout) when there are no tabs. */
@Composable
fun BottomBar(
    tabs: List<TabUiModel>,
    navBar: @Composable (List<TabUiModel>) -> Unit,
    alertBar: @Composable () -> Unit,
) {
    // When the list is empty the Column is skipped, so no inset padding is taken either.
    if (tabs.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(NavigationBarDefaults.windowInsets),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            navBar(tabs)
            alertBar()
        }
    }
}
