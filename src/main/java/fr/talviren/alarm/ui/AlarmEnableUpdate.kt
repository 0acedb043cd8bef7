/*
 * Returns a copy of an alarm with only its enabled flag changed.
 */
package fr.talviren.alarm.ui

import fr.talviren.alarm.model.Alarm

internal class AlarmEnableUpdate(private val enabled: Boolean) : (Alarm) -> Alarm {
    override fun invoke(it: Alarm) = it.copy(enabled = enabled)
}
