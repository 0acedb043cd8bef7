/*
 * Returns a copy of an alarm with hour and minute set together, keeping its other fields.
 */
package fr.talviren.alarm.ui

import fr.talviren.alarm.model.Alarm

internal class AlarmTimeUpdate(private val hour: Int, private val minute: Int) : (Alarm) -> Alarm {
    override fun invoke(it: Alarm) = it.copy(hour = hour, minute = minute)
}
