package app.favorites

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import player.display.PlayerDisplayType

// Display type the player layout animates towards; sticky until one is provided.
val LocalPlayerDisplayState: ProvidableCompositionLocal<PlayerDisplayType> =
    staticCompositionLocalOf { PlayerDisplayType.Sticky }
