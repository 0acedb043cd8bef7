/*
 * Bundles four corner sizes with a function that turns a size into a RoundedCornerShape, read
 * through MaterialTheme.playerShape.
 */
package app.player.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

data class PlayerShape(
    val shapeBuilder: (Dp) -> RoundedCornerShape,
    val cornerSizeS: Dp,
    val cornerSizeM: Dp,
    val cornerSizeL: Dp,
    val cornerSizeXL: Dp
)
