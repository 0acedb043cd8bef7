/*
 * Groups the player theme's text styles for headlines, titles, body text and buttons into one
 * value.
 */
package app.player.theme

import androidx.compose.ui.text.TextStyle

data class PlayerTypography(
    val headlineSmall: TextStyle,
    val titleExtraLarge: TextStyle,
    val titleMedium: TextStyle,
    val titleSmall: TextStyle,
    val textLarge: TextStyle,
    val textSmall: TextStyle,
    val buttonSmall: TextStyle,
    val buttonMedium: TextStyle,
)
