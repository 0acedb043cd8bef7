package alarm.view.screens

import androidx.compose.runtime.Composable
import icons.AppIcons
import icons.Stop
import model.SnoozeButtonUiModel

/**
 * Shows the stop icon with the state's action. Only a Button state works here; any other variant
 * fails the cast.
 */
internal class SnoozeButtonContent(
    private val state: SnoozeButtonUiModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showActionIcon(
            AppIcons.Stop,
            (state as SnoozeButtonUiModel.Button).action
        )
    }
}
