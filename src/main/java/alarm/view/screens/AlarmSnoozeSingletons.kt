/*
 * Holds the French continue-listening button label, styled with the theme's buttonMedium
 * typography, as one RowScope lambda that the getter hands out unchanged on every access.
 */
package alarm.view.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.alarm.theme.alarmTypography

internal object AlarmSnoozeSingletons {
    val continueListeningLambda: @Composable RowScope.() -> Unit = {
        Text("Continuer à écouter", style = MaterialTheme.alarmTypography.buttonMedium)
    }

    val continueListeningButton get() = continueListeningLambda
}
