/*
 * Turns an Overlay into a background modifier on the receiver. Kinds that paint nothing hand the
 * receiver back unchanged.
 */
package app.card.widgets

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.theme2.Overlay
import app.ui.modifier.toComposeColor

/**
 * Paints [overlay] over the element: a solid overlay in its color, a gradient one along
 * [direction]; default and transparent overlays paint nothing.
 */
@Composable
fun Modifier.setImageOverlayGradient(overlay: Overlay, direction: Overlay.Gradient.Direction): Modifier =
    when (overlay) {
        is Overlay.Solid -> background(overlay.color.toComposeColor())
        is Overlay.Gradient -> {
            val colors = overlay.colors.map { it.toComposeColor() }
            // Fewer than two colors can't form a gradient. A single color paints solid, so [red]
            // gives a plain red fill, and an empty list paints transparent.
            if (colors.size < 2) {
                background(colors.firstOrNull() ?: Color.Transparent)
            } else {
                // No stops are given, so the colors are spread evenly, the first at the start of
                // the brush and the last at its end.
                background(
                    when (direction) {
                        Overlay.Gradient.Direction.HORIZONTAL -> Brush.horizontalGradient(colors)
                        Overlay.Gradient.Direction.VERTICAL -> Brush.verticalGradient(colors)
                        // With no start or end offset, this gradient runs from the top-left corner
                        // to the bottom-right.
                        Overlay.Gradient.Direction.DIAGONAL -> Brush.linearGradient(colors)
                    },
                )
            }
        }
        is Overlay.Default, is Overlay.Transparent -> this
    }
