/*
 * Collects alarm events from a flow and hands each one unchanged to the fragment's renderEvent,
 * one call per emission.
 */
package fr.talviren.alarm.ui

import event.AlarmEvent
import kotlinx.coroutines.flow.FlowCollector

class AlarmStateHandler internal constructor(
    private val fragment: EditAlarmFragment
) : FlowCollector<AlarmEvent> {
    override suspend fun emit(alarmEvent: AlarmEvent) = alarmEvent.applyState()

    private fun AlarmEvent.applyState() = fragment.renderEvent(this)
}
