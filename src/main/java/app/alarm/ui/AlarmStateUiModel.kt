/*
 * Five screen states; only Creation, List and Edition carry data, and a when over them must cover
 * all five.
 */
package app.alarm.ui

/**
 * What the alarm screen shows, mapped from the alarm state by AlarmStateUiModelMapper.
 */
sealed interface AlarmStateUiModel {
    data object Loading : AlarmStateUiModel

    data object Error : AlarmStateUiModel

    /** No alarm yet: only the action that opens the editor on a new alarm. */
    data class Creation(val create: ActionCallback) : AlarmStateUiModel

    data class List(val alarms: AlarmListUiModel) : AlarmStateUiModel

    data class Edition(val edit: AlarmEditUiModel) : AlarmStateUiModel
}
