/*
 * For the Determined state, draws a CircularProgressIndicator fixed at full progress that fills
 * its parent, giving a complete outer ring around the pie; every other state draws nothing.
 */
package ui.progress

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import progress.ProgressState
import androidx.compose.ui.graphics.Color

@Composable
fun PieStroke(
    uiModel: ProgressState,
    color: Color,
    strokeWidth: Dp,
) {
    when (uiModel) {
        is ProgressState.Determined -> CircularProgressIndicator(
            progress = ::getFullProgress,
            modifier = Modifier.fullSizeModifier(),
            color = color,
            strokeWidth = strokeWidth
        )
    }
}

/**
 * A constant 1 keeps the ring closed whatever the actual progress.
 */
private fun getFullProgress() = 1.0f

private fun Modifier.fullSizeModifier() = then(Modifier.fillMaxSize())
