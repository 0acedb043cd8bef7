/*
 * Holds a screen title, its rows and a callback for adding.
 */
package app.alarm.ui

data class AlarmListUiModel(
    val title: String,
    val items: List<AlarmItemUiModel>,
    val add: ActionCallback,
)
