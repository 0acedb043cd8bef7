/*
 * Shows the screen state with no alarm yet: a decorative alarm icon, a title, a hint, and a button
 * that starts creating an alarm through the Creation model's create action. Spacing, colors and
 * typography come from the alarm theme's extensions on MaterialTheme.
 */
package alarm.view.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Alarm
import app.alarm.ui.AlarmStateUiModel
import app.alarm.theme.alarmColors
import app.alarm.theme.alarmSpacing
import app.alarm.theme.alarmTypography

@Composable
fun EmptyContent(
    uiModel: AlarmStateUiModel.Creation,
    modifier: Modifier = Modifier,
) {
    // Keyed on create, so the button keeps the same callback across recompositions and gets a new
    // one only when the model supplies a different action; the reference calls invoke on it.
    val onAddAlarmAction = remember(uiModel.create) { uiModel.create::invoke }

    // Fills the width with medium2 padding and centers each child horizontally, with small4
    // spacing between them.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(MaterialTheme.alarmSpacing.medium2),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.alarmSpacing.small4),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null description marks the icon as decorative, so accessibility services skip it and
        // the texts below carry the meaning.
        Image(imageVector = Icons.Filled.Alarm, contentDescription = null)

        Text(
            "Vous n'avez pas programmé de réveil",
            style = MaterialTheme.alarmTypography.titleMedium,
        )

        Text(
            "Vous pouvez ajouter un réveil avec le bouton ci-dessous.",
            style = MaterialTheme.alarmTypography.textLarge,
        )

        // Starts from the default button colors and replaces only the container and content colors
        // with the theme's inverse pair, so the disabled colors keep their defaults.
        Button(
            onClick = onAddAlarmAction,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = MaterialTheme.alarmColors.backgroundInversePrimary,
                contentColor = MaterialTheme.alarmColors.contentInversePrimary,
            ),
            content = { Text("Ajouter un réveil") },
        )
    }
}
