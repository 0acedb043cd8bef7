package alarm.view.screens

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.alarm.ui.AlarmButtonUiModel

/**
 * Draws the ringtone image of the continue state. The state is typed as the base model but cast to
 * ContinueButton, so any other variant throws ClassCastException when composed.
 */
internal class SnoozeHeaderContent(
    private val state: AlarmButtonUiModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // 240 is passed as given to RingtoneImage, beside a 64 dp height and 16 dp corners.
        RingtoneImage(
            (state as AlarmButtonUiModel.ContinueButton).iconId,
            (state as AlarmButtonUiModel.ContinueButton).color,
            Modifier.height(64.dp),
            240,
            RoundedCornerShape(16.dp)
        )
    }
}
