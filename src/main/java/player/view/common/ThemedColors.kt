/*
 * Holds a content color together with the container color it is drawn on.
 */
package player.view.common

import androidx.compose.ui.graphics.Color

internal data class ThemedColors(
    val contentColor: Color,
    val containerColor: Color,
)
