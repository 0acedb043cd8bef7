/*
 * Draws a circular spinner centered in a column; FullPageLoading reuses Loading, adding
 * full-screen size, the page background colour and an accessibility label.
 */
package loading2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.space.rfSpace
import theme.appColors

/** Loading Full Page.*/
@Composable
fun FullPageLoading() {
    // Fills all available space so the spinner sits in the middle of the screen.
    Loading(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.appColors.background.page)
            .semantics {
                // Fixed French label read by accessibility services for the whole loading area.
                contentDescription = "Page en cours de chargement"
            },
    )
}

/** Loading Component.*/
@Composable
fun Loading(
    modifier: Modifier = Modifier,
    size: Dp = 100.dp,
    strokeWidth: Dp = 10.dp,
    color: Color = MaterialTheme.appColors.background.primary,
) {
    // The caller's modifier decides the column's bounds, and the spinner is centered within them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Padding comes after size, so it sits inside the given size and the ring draws smaller
        // than size.
        CircularProgressIndicator(
            modifier = Modifier
                .size(size)
                .padding(MaterialTheme.rfSpace.medium1),
            color = color,
            strokeWidth = strokeWidth,
        )
    }
}
