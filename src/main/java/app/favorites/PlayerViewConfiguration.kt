package app.favorites

import app.player.theme.PlayerColors
import app.player.theme.PlayerShape
import app.player.theme.PlayerSpacing
import app.player.theme.PlayerTypography

/**
 * Theme values for the player view, registered in Koin as a single by loadPlayerViewModule.
 */
data class PlayerViewConfiguration(
    /**
     * Customizes default look of [PlayerTypography]
     */
    val typography: PlayerTypography,

    /**
     * Customizes default look of [PlayerShape]
     */
    val shapes: PlayerShape,

    /**
     * Customizes default look of [PlayerColors]
     */
    val colors: PlayerColors,

    /**
     * Customizes default look of [PlayerSpacing]
     */
    val spacing: PlayerSpacing,
)
