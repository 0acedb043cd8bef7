package fr.talviren.alarm.ui

import fr.talviren.alarm.model.Alarm
import fr.talviren.alarm.ui.model.Theme

internal class AlarmCustomValueAndThemeUpdate(
    private val customValue: String?,
    private val theme: Theme,
) : (Alarm) -> Alarm {

    /**
     * Both fields are overwritten together; a null customValue clears any existing value rather
     * than keeping it.
     */
    override fun invoke(it: Alarm) = it.copy(customValue = customValue.orEmpty(), theme = theme.alarmTheme)
}
