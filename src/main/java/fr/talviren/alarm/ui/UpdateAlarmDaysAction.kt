/*
 * Returns a copy of the given alarm with only its day list replaced.
 */
package fr.talviren.alarm.ui

import fr.talviren.alarm.model.Alarm

internal class UpdateAlarmDaysAction(
    private val days: List<Int>
) : (Alarm) -> Alarm {
    override fun invoke(alarm: Alarm) = alarm.copy(days = days)
}
