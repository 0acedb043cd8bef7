/*
 * Returns a copy of the given alarm with only its hour and minute replaced.
 */
package fr.talviren.alarm.ui

import fr.talviren.alarm.model.Alarm

internal class UpdateAlarmTimeAction(
    private val hour: Int,
    private val minute: Int
) : (Alarm) -> Alarm {
    override fun invoke(alarm: Alarm) = alarm.copy(hour = hour, minute = minute)
}
