/*
 * Holds the French add-alarm button label as one composable lambda with a RowScope receiver, so
 * the getter always returns the same instance for a button's content slot.
 */
package alarm.view.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.alarm.theme.alarmTypography

internal object AlarmEmptySingletons {
    val addAlarmButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = "Ajouter un réveil", style = MaterialTheme.alarmTypography.buttonMedium)
    }

    val addAlarmButton get() = addAlarmButtonLambda
}
