/*
 * Returns a copy of the given alarm with only its volume replaced.
 */
package fr.talviren.alarm.ui

import fr.talviren.alarm.model.Alarm

internal class UpdateAlarmVolumeAction(
    private val volume: Int
) : (Alarm) -> Alarm {
    override fun invoke(alarm: Alarm) = alarm.copy(volume = volume)
}
