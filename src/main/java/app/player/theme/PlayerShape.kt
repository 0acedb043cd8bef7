package app.player.theme

import Og.l_2
import Z0.h_2

/**
 * Corner sizes run from S to XL for the player's shapes.
 */
data class PlayerShape(
    val shapeBuilder: l_2,
    val cornerSizeS: h_2,
    val cornerSizeM: h_2,
    val cornerSizeL: h_2,
    val cornerSizeXL: h_2
)
