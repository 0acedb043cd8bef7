/*
 * Carries player view options through composition; reading LocalPlayerConfig with no provider
 * gives a config without the close button.
 */
package playerview.extended

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Options of the player view. [showCloseButton]: a close button in the extended player's top
 * row (the player view has its own close button below the body, so it is off unless provided).
 */
data class PlayerConfig(val showCloseButton: Boolean = false)

val LocalPlayerConfig = staticCompositionLocalOf { PlayerConfig() }
