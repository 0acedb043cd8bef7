/*
 * Holds the display fields of one ringtone entry and its action callback.
 */
package app.alarm.ui

data class RingtoneUiModel(
    val iconId: String,
    val title: String,
    val color: String,
    val action: ActionCallback,
)
