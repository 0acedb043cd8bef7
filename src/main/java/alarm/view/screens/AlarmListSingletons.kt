/*
 * Holds an add-alarm button content that puts a plus icon before the French label, kept as one
 * RowScope lambda that its getter reuses.
 */
package alarm.view.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.alarm.theme.alarmTypography

internal object AlarmListSingletons {
    /**
     * The icon has no content description, and the text beside it carries the label.
     */
    val addAlarmWithIconLambda: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Add, contentDescription = null)
        Text(text = "Ajouter un réveil", style = MaterialTheme.alarmTypography.buttonMedium)
    }

    val addAlarmWithIconButton get() = addAlarmWithIconLambda
}
