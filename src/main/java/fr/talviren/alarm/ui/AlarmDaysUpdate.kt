/*
 * Returns a copy of an alarm with its days list replaced wholesale.
 */
package fr.talviren.alarm.ui

import fr.talviren.alarm.model.Alarm

internal class AlarmDaysUpdate(private val days: List<Int>) : (Alarm) -> Alarm {
    override fun invoke(it: Alarm) = it.copy(days = days)
}
