/*
 * Bundles typography, spacing and colors into one value with data-class equality and copy.
 */
package app.alarm6

import app.alarm.theme.AlarmColors
import app.alarm.theme.AlarmSpacing
import app.alarm.theme.AlarmTypography

data class AlarmViewConfiguration(
    val typography: AlarmTypography,
    val spacing: AlarmSpacing,
    val colors: AlarmColors,
)
