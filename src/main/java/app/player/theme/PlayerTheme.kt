/*
 * Adds player theme accessors to MaterialTheme; each getter resolves PlayerViewConfiguration from
 * Koin on every read and returns one of its four parts.
 */
package app.player.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.favorites.PlayerViewConfiguration
import org.koin.compose.koinInject

val MaterialTheme.playerTypography: PlayerTypography
    /**
     * Composable because koinInject must run inside a composition to reach the Koin scope.
     */
    @Composable
    get() = koinInject<PlayerViewConfiguration>().typography

val MaterialTheme.playerColors: PlayerColors
    @Composable
    get() = koinInject<PlayerViewConfiguration>().colors

val MaterialTheme.playerShape: PlayerShape
    @Composable
    get() = koinInject<PlayerViewConfiguration>().shapes

val MaterialTheme.playerSpacing: PlayerSpacing
    @Composable
    get() = koinInject<PlayerViewConfiguration>().spacing
