/*
 * Holds the Dp spacing steps read through MaterialTheme.alarmSpacing.
 */
package app.alarm.theme

import androidx.compose.ui.unit.Dp

data class AlarmSpacing(
    val small2: Dp,
    val small4: Dp,
    val medium2: Dp,
    val large3: Dp,
)
