/*
 * Draws [colors] as an icon, with [titleText] used as its accessibility description.
 */
package alarm.view.screens

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/*
 * Icon of the alarm time picker, described by [titleText].
 */
internal class TimePickerTitle(
    private val colors: ImageVector,
    private val titleText: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // rememberVectorPainter keeps the same painter across recompositions while the vector
        // stays the same, and Icon tints it with the current content color.
        Icon(
            rememberVectorPainter(colors),
            titleText,
        )
    }
}
