/*
 * Adapts a content lambda to the (Modifier) slot signature; the Modifier is never used.
 */
package app.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ToolbarContent(
    private val content: @Composable () -> Unit,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(it: Modifier) {
        content()
    }
}
