/*
 * Holds the alarm screens' text styles, which composables read through
 * MaterialTheme.alarmTypography from the Koin-provided configuration.
 */
package app.alarm.theme

import androidx.compose.ui.text.TextStyle

data class AlarmTypography(
    val headlineLarge: TextStyle,
    val titleExtraLarge: TextStyle,
    val titleMedium: TextStyle,
    val titleSmall: TextStyle,
    val textLarge: TextStyle,
    val textSmall: TextStyle,
    val buttonLarge: TextStyle,
    val buttonMedium: TextStyle,
    val paragraphMedium: TextStyle,
)
