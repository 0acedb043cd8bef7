package alarm.view.screens

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Stop
import app.alarm.ui.AlarmButtonUiModel

/**
 * Shows the stop icon in the state's content colour. Only a StopButton state works here; any other variant
 * fails the cast.
 */
internal class SnoozeButtonContent(
    private val state: AlarmButtonUiModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ActionIcon(
            Icons.Filled.Stop,
            (state as AlarmButtonUiModel.StopButton).isDark
        )
    }
}
