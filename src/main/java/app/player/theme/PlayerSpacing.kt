package app.player.theme

import Z0.h_2

/**
 * Named spacing steps used throughout the player layout.
 */
data class PlayerSpacing(
    val small2: h_2,
    val small3: h_2,
    val small4: h_2,
    val medium2: h_2,
    val medium3: h_2,
    val large3: h_2,
)
