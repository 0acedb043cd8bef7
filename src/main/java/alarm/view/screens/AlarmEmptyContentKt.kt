package alarm.view.screens

import alarm.generated.resources.Res
import alarm.generated.resources.empty_alarm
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
import app.alarm.model.AlarmUiModel.AlarmStateUiModel
import app.alarm.theme.alarmColors
import app.alarm.theme.alarmSpacing
import app.alarm.theme.alarmTypography
import org.jetbrains.compose.resources.painterResource

@Composable
fun EmptyContent(
    uiModel: AlarmStateUiModel,
    modifier: Modifier = Modifier,
) {
    // Keyed on the action object so the bound trigger reference stays the same across
    // recompositions and Button is not handed a new lambda each time; a new action instance
    // creates a new reference.
    val onAddAlarmAction = remember(uiModel.addAlarmAction) { uiModel.addAlarmAction::trigger }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(MaterialTheme.alarmSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.alarmSpacing.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Decorative image; the texts below carry the meaning, so accessibility services skip it.
        Image(painter = painterResource(Res.drawable.empty_alarm), contentDescription = null)

        Text(
            "Vous n'avez pas programmé de réveil",
            style = MaterialTheme.alarmTypography.title,
        )

        Text(
            "Vous pouvez ajouter un réveil avec le bouton ci-dessous.",
            style = MaterialTheme.alarmTypography.body,
        )

        // Copies the default button colors and overrides only container and content, so disabled
        // colors keep their defaults.
        Button(
            onClick = onAddAlarmAction,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = MaterialTheme.alarmColors.container,
                contentColor = MaterialTheme.alarmColors.content,
            ),
            content = { Text("Ajouter un réveil") },
        )
    }
}
