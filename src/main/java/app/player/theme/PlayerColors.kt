/*
 * Groups the player's named colours into one immutable value, which MaterialTheme.playerColors
 * returns from the injected PlayerViewConfiguration; copy can override single entries.
 */
package app.player.theme

import androidx.compose.ui.graphics.Color

data class PlayerColors(
    val contentPrimary: Color,
    val contentPrimaryFix: Color,
    val contentSecondaryFix: Color,
    val contentInversePrimaryFix: Color,
    val contentInverseSecondaryFix: Color,
    val backgroundPrimary: Color,
    val backgroundPrimaryFix: Color,
    val backgroundInversePrimary: Color,
    val backgroundSecondaryFix: Color,
    val backgroundTertiary: Color,
    val backgroundPage: Color,
    val backgroundOpinionNegative: Color,
)
