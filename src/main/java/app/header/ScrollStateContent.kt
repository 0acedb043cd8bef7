package app.header

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Passes the collapsed fraction of the scroll state to content on each recomposition. The Modifier
 * argument is ignored.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ScrollStateContent(
    private val content: @Composable (Float) -> Unit,
    private val scrollBehavior: TopAppBarScrollBehavior,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(it: Modifier) {
        content(scrollBehavior.state.collapsedFraction)
    }
}
