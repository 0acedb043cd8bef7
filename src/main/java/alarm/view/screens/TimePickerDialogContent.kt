/*
 * Lays out the time dialog body as a centered column: a fixed heading, the caller's [title] slot,
 * then a 40 dp row with the [timePicker] slot on the left and two text buttons pushed to the
 * right. The buttons only forward clicks: "Annuler" calls [description] and "OK" calls
 * [showTimePicker]. Closing the dialog or reading the chosen time is left to those callbacks.
 */
package alarm.view.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.alarm.theme.alarmColors
import app.alarm.theme.alarmTypography

/*
 * Dialog body: heading, custom title slot, then a row with the time picker slot and two text actions.
 */
internal class TimePickerDialogContent(
    private val title: @Composable () -> Unit,
    private val timePicker: @Composable () -> Unit,
    private val description: () -> Unit,
    private val showTimePicker: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The column adds 24 dp of padding around everything and 8 dp between the heading, the
        // title slot and the action row.
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val titleStyle = MaterialTheme.alarmTypography.titleMedium
            Text(
                text = "Indiquez l'heure",
                color = MaterialTheme.alarmColors.contentPrimary,
                style = titleStyle,
            )
            title()
            // The row is 40 dp tall and fills the width, so the picker slot and both buttons have
            // to fit within that height.
            Row(modifier = Modifier.height(40.dp).fillMaxWidth()) {
                timePicker()
                // Taking all the width that is left, the spacer pushes both buttons to the right
                // edge whatever the width of the picker slot.
                Spacer(modifier = Modifier.weight(1f))
                val actionColor = MaterialTheme.alarmColors.contentPrimary
                // Both buttons use contentPrimary for their text, the same color as the heading.
                val buttonColors = ButtonDefaults.textButtonColors(contentColor = actionColor)
                TextButton(
                    onClick = description,
                    colors = buttonColors,
                ) {
                    Text("Annuler")
                }
                TextButton(
                    onClick = showTimePicker,
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.alarmColors.contentPrimary),
                ) {
                    Text("OK")
                }
            }
        }
    }
}
