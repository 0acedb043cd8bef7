/*
 * Represents a button area as exactly one of four variants; because the interface is sealed, a
 * `when` over it can be exhaustive.
 */
package app.alarm.ui

sealed interface AlarmButtonUiModel {

    data class ContinueButton(
        val iconId: String,
        val color: String,
        val isDark: Boolean,
    ) : AlarmButtonUiModel

    /**
     * Holds three callbacks and no styling fields, unlike the other variants.
     */
    data class DisplayButtons(
        val listen: ActionCallback,
        val snooze: ActionCallback,
        val stop: ActionCallback,
    ) : AlarmButtonUiModel

    /**
     * The only variant that carries a text label.
     */
    data class SnoozeButton(
        val text: String,
        val iconId: String,
        val color: String,
        val isDark: Boolean,
        val alpha: Float,
    ) : AlarmButtonUiModel

    data class StopButton(
        val iconId: String,
        val color: String,
        val isDark: Boolean,
        val alpha: Float,
    ) : AlarmButtonUiModel
}
