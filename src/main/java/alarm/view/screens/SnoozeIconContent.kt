package alarm.view.screens

import androidx.compose.runtime.Composable
import icons.AppIcons
import icons.Snooze
import model.SnoozeButtonUiModel

/**
 * Shows the snooze icon with the state's action. Only an Icon state works here; any other variant
 * fails the cast.
 */
internal class SnoozeIconContent(
    private val state: SnoozeButtonUiModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showActionIcon(
            AppIcons.Snooze,
            (state as SnoozeButtonUiModel.Icon).action
        )
    }
}
