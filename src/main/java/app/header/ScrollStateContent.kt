package app.header

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Passes the value of b() from the scroll state to content on each recomposition. The Modifier
 * argument is ignored.
 */
internal class ScrollStateContent(
    private val content: @Composable (Float) -> Unit,
    private val scrollBehavior: TopAppBarScrollBehavior,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(it: Modifier) {
        content(scrollBehavior.state.b())
    }
}
