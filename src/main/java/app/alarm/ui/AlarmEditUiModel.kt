package app.alarm.ui

import app.time.TimeOfDay

/**
 * Editor state; delete is null when nothing can be deleted, so hide that control. Callbacks
 * receive new values rather than mutating fields.
 */
data class AlarmEditUiModel(
    val goBack: ActionCallback,
    val enabled: Boolean,
    val hour: TimeOfDay,
    val changeHour: ValueCallback<TimeOfDay>,
    val toggle: ActionCallback,
    val alarmDays: List<AlarmDayUiModel>,
    val currentVolume: Int,
    val setVolume: ValueCallback<Int>,
    val selectedRingtone: RingtoneUiModel,
    val ringtones: List<RingtoneUiModel>,
    val save: ActionCallback,
    val delete: ActionCallback?,
)
