package alarm.view.screens

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import model.SnoozeButtonUiModel

/**
 * Draws the header form of a snooze button. The state is typed as the base model but cast to
 * Header, so any other variant throws ClassCastException when composed.
 */
internal class SnoozeHeaderContent(
    private val state: SnoozeButtonUiModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // 240 is passed as given to renderSnoozeHeader, beside a 64 dp height and 16 dp corners.
        renderSnoozeHeader(
            (state as SnoozeButtonUiModel.Header).name,
            (state as SnoozeButtonUiModel.Header).index,
            Modifier.height(64.dp),
            240,
            RoundedCornerShape(16.dp)
        )
    }
}
