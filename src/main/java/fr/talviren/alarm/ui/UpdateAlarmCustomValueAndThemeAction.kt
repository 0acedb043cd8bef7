/*
 * Returns a copy of the given alarm with its custom value and theme replaced, the theme mapped to
 * the alarm model's own theme.
 */
package fr.talviren.alarm.ui

import fr.talviren.alarm.model.Alarm
import fr.talviren.alarm.ui.model.Theme

internal class UpdateAlarmCustomValueAndThemeAction(
    private val customValue: String,
    private val theme: Theme
) : (Alarm) -> Alarm {
    override fun invoke(alarm: Alarm) = alarm.copy(customValue = customValue, theme = theme.alarmTheme)
}
