/*
 * Turns the alarm, station list, enabled flag and station type into one EditAlarmUiState. The
 * auto-selected station and the picker's selected index both come from StationIndexFinder.find on
 * the alarm's customValue, called with 0.
 */
package fr.talviren.alarm.ui

import fr.talviren.alarm.model.Alarm
import fr.talviren.alarm.ui.model.SelectStationType
import fr.talviren.alarm.ui.model.StationItemDto
import stations.StationIndexFinder
import uistate.AutoSelectState
import uistate.EditAlarmUiState
import uistate.StationPickerState

/** Pure function: derives [EditAlarmUiState] from the individual state fields. */
private fun computeState(
    alarm: Alarm,
    stations: List<StationItemDto>,
    enabled: Boolean,
    stationType: SelectStationType?,
): EditAlarmUiState {
    return EditAlarmUiState(
        alarm = alarm,
        stations = stations,
        autoSelectState = if (stations.isNotEmpty() && enabled) {
            // Requires a non-empty list and enabled true, and indexes stations directly with
            // whatever find returns.
            AutoSelectState.Selected(stations[StationIndexFinder.find(stations, alarm.customValue, 0)])
        } else {
            AutoSelectState.None
        },
        stationPickerState = if (stations.isNotEmpty()) {
            // Unlike auto-selection, the picker is shown whenever stations exist, even when
            // enabled is false.
            StationPickerState.Visible(
                stations = stations,
                selectedIndex = StationIndexFinder.find(stations, alarm.customValue, 0),
                stationType = stationType,
            )
        } else {
            StationPickerState.Hidden
        },
    )
}
