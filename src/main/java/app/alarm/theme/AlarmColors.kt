/*
 * Holds the alarm screens' colors for content, backgrounds and strokes, which composables read
 * through MaterialTheme.alarmColors from the Koin-provided configuration.
 */
package app.alarm.theme

import androidx.compose.ui.graphics.Color

data class AlarmColors(
    val contentPrimary: Color,
    val contentSecondary: Color,
    val contentInversePrimary: Color,
    val contentOpinionPositive: Color,
    val contentOnSurfaceFixDark: Color,
    val backgroundPage: Color,
    val backgroundPrimary: Color,
    val backgroundSecondary: Color,
    val backgroundInversePrimary: Color,
    val strokePrimary: Color,
)
