/*
 * Keeps the French button labels of the alarm editor, plus an empty composable, as lambdas built
 * once in an object, so each getter hands out one fixed instance.
 */
package alarm.view.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.alarm.theme.alarmColors
import app.alarm.theme.alarmTypography

internal object AlarmEditContentSingletons {
    /**
     * Emits nothing, so it fits slots that take a plain composable but should show no content.
     */
    val emptyAlarmEditLambda: @Composable () -> Unit = {}
    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = "Annuler")
    }
    val okButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = "OK")
    }
    val saveButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = "Enregistrer", style = MaterialTheme.alarmTypography.buttonMedium)
    }
    /**
     * Only the delete label sets its own color, and the cancel and OK labels use no theme style at
     * all.
     */
    val deleteButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = "Supprimer",
            color = MaterialTheme.alarmColors.contentPrimary,
            style = MaterialTheme.alarmTypography.buttonMedium)
    }

    val emptyAlarmEdit get() = emptyAlarmEditLambda
    val cancelButton get() = cancelButtonLambda
    val okButton get() = okButtonLambda
    val saveButton get() = saveButtonLambda
    val deleteButton get() = deleteButtonLambda
}
