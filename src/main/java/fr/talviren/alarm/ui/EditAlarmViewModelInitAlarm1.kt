/*
 * Builds the edit screen's starting alarm from optional arguments, filling defaults for missing
 * ones, then emits the alarm, station list, enabled flag and station type to the view model's
 * states in that order.
 */
package fr.talviren.alarm.ui

import fr.talviren.alarm.model.Alarm
import fr.talviren.alarm.ui.model.SelectStationType
import fr.talviren.alarm.ui.model.StationItemDto
import fr.talviren.alarm.ui.model.Theme

/** Emits the initial [Alarm], station list, auto-select flag and station type based on the resolved arguments. */
private suspend fun initAlarmStates(
    themeId: Int?,
    dayList: List<StationItemDto>?,
    hour: Int?,
    minute: Int?,
    days: ArrayList<Int>?,
    viewModel: EditAlarmViewModel,
    enabled: Boolean?,
    stationType: Int,
) {
    // A null id and an id that Theme.fromId cannot resolve both end up as Theme.DEFAULT.
    val initTheme = if (themeId != null) {
        Theme.fromId(themeId) ?: Theme.DEFAULT
    } else {
        Theme.DEFAULT
    }
    // With no arguments this is 08:00 on no days, and customValue is empty when the station list
    // is null or empty.
    val initAlarm = Alarm(
        days = days ?: emptyList(),
        hour = hour ?: 8,
        minute = minute ?: 0,
        enabled = true,
        theme = initTheme.alarmTheme,
        customValue = dayList?.firstOrNull()?.customValue.orEmpty(),
    )
    viewModel.alarmState.emit(initAlarm)
    viewModel.daysState.emit(dayList)
    viewModel.enabledState.emit(enabled ?: true)
    viewModel.stationTypeState.emit(SelectStationType.fromInt(stationType))
}
