/*
 * Holds one day entry: its label, its enabled state and its callback.
 */
package app.alarm.ui

data class AlarmDayUiModel(
    val enabled: Boolean,
    val day: String,
    val action: ActionCallback,
)
