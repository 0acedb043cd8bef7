package alarm.view.screens

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Snooze
import app.alarm.ui.AlarmButtonUiModel

/**
 * Shows the snooze icon in the state's content colour. Only a SnoozeButton state works here; any other variant
 * fails the cast.
 */
internal class SnoozeIconContent(
    private val state: AlarmButtonUiModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ActionIcon(
            Icons.Filled.Snooze,
            (state as AlarmButtonUiModel.SnoozeButton).isDark
        )
    }
}
