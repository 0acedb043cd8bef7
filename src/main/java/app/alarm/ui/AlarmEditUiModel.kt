/*
 * Bundles the editable alarm values with the callbacks that report changes, so the view reads
 * fields here and writes back only through those callbacks.
 */
package app.alarm.ui

import kotlinx.datetime.LocalTime

/**
 * `delete` is nullable and must be null-checked before it is invoked.
 */
data class AlarmEditUiModel(
    val goBack: ActionCallback,
    val enabled: Boolean,
    val hour: LocalTime,
    val changeHour: ValueCallback<LocalTime>,
    val toggle: ActionCallback,
    val alarmDays: List<AlarmDayUiModel>,
    val currentVolume: Int,
    val setVolume: ValueCallback<Int>,
    val selectedRingtone: RingtoneUiModel,
    val ringtones: List<RingtoneUiModel>,
    val save: ActionCallback,
    val delete: ActionCallback?,
)
