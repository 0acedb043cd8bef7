/*
 * Holds preformatted display strings for one row, with separate toggle and select callbacks.
 */
package app.alarm.ui

data class AlarmItemUiModel(
    val id: String,
    val title: String,
    val hour: String,
    val triggerDescription: String,
    val enabled: Boolean,
    val toggle: ActionCallback,
    val iconId: String,
    val iconBackgroundColor: String,
    val select: ActionCallback,
)
