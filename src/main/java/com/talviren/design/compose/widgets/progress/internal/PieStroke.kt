package com.talviren.design.compose.widgets.progress.internal

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.talviren.design.compose.widgets.progress.PieStrokeStyle

@Composable
internal fun PieStroke(
    property: PieStrokeStyle,
    backgroundColor: Color,
    strokeWidth: Dp
) {
    // Indeterminate draws the spinning ring, with no progress value. Determinate draws a static
    // full circle at progress 1f around its pie. Any other style draws no stroke.
    when (property) {
        is PieStrokeStyle.Indeterminate -> CircularProgressIndicator(
            modifier = Modifier.fillSize(),
            color = backgroundColor,
            strokeWidth = strokeWidth
        )

        is PieStrokeStyle.Determinate -> CircularProgressIndicator(
            progress = 1f,
            modifier = Modifier.fillSize(),
            color = backgroundColor,
            strokeWidth = strokeWidth
        )

        else -> {}
    }
}

/**
 * Makes the indicator fill the size its parent gives it.
 */
private fun Modifier.fillSize(): Modifier = then(Modifier.fillMaxSize())
