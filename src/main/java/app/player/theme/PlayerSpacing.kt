/*
 * Spacing steps for player layouts, read through MaterialTheme.playerSpacing.
 */
package app.player.theme

import androidx.compose.ui.unit.Dp

data class PlayerSpacing(
    val small2: Dp,
    val small3: Dp,
    val small4: Dp,
    val medium2: Dp,
    val medium3: Dp,
    val large3: Dp,
)
