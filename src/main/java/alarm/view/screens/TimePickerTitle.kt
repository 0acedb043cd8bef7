package alarm.view.screens

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import si.AuxiliaryActionResponse
import si.rememberIcon

/*
 * Icon of the alarm time picker, described by [titleText].
 */
internal class TimePickerTitle(
    private val colors: AuxiliaryActionResponse,
    private val titleText: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The second argument is the icon's content description, so screen readers announce
        // titleText.
        Icon(
            rememberIcon(colors),
            titleText,
        )
    }
}
