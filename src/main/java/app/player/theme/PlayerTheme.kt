package app.player.theme

import T.O0_2
import androidx.compose.runtime.Composable
import app.favorites.PlayerViewConfiguration
import org.koin.compose.koinInject

/**
 * Each access resolves PlayerViewConfiguration through Koin, so it must be registered before
 * composition; otherwise it throws.
 */
val O0_2.playerTypography: PlayerTypography
    @Composable
    get() = koinInject<PlayerViewConfiguration>().typography

val O0_2.playerColors: PlayerColors
    @Composable
    get() = koinInject<PlayerViewConfiguration>().colors

val O0_2.playerShape: PlayerShape
    @Composable
    get() = koinInject<PlayerViewConfiguration>().shapes

val O0_2.playerSpacing: PlayerSpacing
    @Composable
    get() = koinInject<PlayerViewConfiguration>().spacing
