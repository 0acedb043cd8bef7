/*
 * Copies an alarm with a new volume, which is not range-checked here.
 */
package fr.talviren.alarm.ui

import fr.talviren.alarm.model.Alarm

internal class AlarmVolumeUpdate(private val volume: Int) : (Alarm) -> Alarm {
    override fun invoke(it: Alarm) = it.copy(volume = volume)
}
