/*
 * Collects edit-screen UI states and pushes each state's first, second and third parts into the
 * fragment, one update call per part, in that order.
 */
package fr.talviren.alarm.ui

import kotlinx.coroutines.flow.FlowCollector
import uistate.EditAlarmUiState

class AlarmStateCollector internal constructor(
    private val fragment: EditAlarmFragment
) : FlowCollector<EditAlarmUiState> {
    override suspend fun emit(uiState: EditAlarmUiState) = uiState.applyState()

    private fun EditAlarmUiState.applyState() {
        fragment.updateAlarm(first())
        fragment.updateEnabled(second())
        fragment.updateDays(third())
    }
}
