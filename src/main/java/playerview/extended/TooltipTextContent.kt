/*
 * Draws the progress tooltip label as a composable function object. On each composition it formats
 * the current position through the mapper and shows it as centered text at a fixed 80 dp width.
 */
package playerview.extended

import app.player.theme.playerTypography
import app.player.theme.tooltip
import app.progress.ProgressState
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal class TooltipTextContent(
    private val mapper: ProgressState.TooltipProgressMapper,
    private val position: State<Long>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Reading position.value during composition makes this recompose whenever that State
        // changes.
        Text(
            text = mapper.formatProgress(position.value),
            modifier = Modifier.width(80.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.playerTypography.tooltip
        )
    }
}
