/*
 * Renders an icon-only button at the end of an alarm section that calls the section's add action
 * when pressed. Each instance wraps one section and is invoked by the lazy list with its item
 * scope.
 */
package alarm.view.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.alarm.theme.alarmColors
import app.alarm.theme.alarmSpacing
import app.alarm.ui.AlarmStateUiModel

/**
 * Displays the button that triggers the section's action.
 */
internal class AlarmTriggerItem(private val section: AlarmStateUiModel.List) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        val value =
            section.alarms.add
        // Keyed on the action, so the click lambda keeps its identity across recompositions and is
        // rebuilt only when section.alarms.add changes.
        val onTrigger =
            remember(value) {
                value::invoke
            }
        val defaultColors = ButtonDefaults.buttonColors()
        // The copy starts from the Material defaults, so only the enabled container and content
        // colors change and the disabled colors stay at their defaults.
        val buttonColors =
            defaultColors.copy(
                containerColor = MaterialTheme.alarmColors.backgroundInversePrimary,
                contentColor = MaterialTheme.alarmColors.contentInversePrimary,
            )
        // Content padding is medium2 horizontally and 10.dp vertically, and the top padding spaces
        // the button from the rows above it.
        Button(
            onClick = onTrigger,
            modifier =
                Modifier.padding(
                    top =
                        MaterialTheme.alarmSpacing.medium2,
                ),
            colors = buttonColors,
            contentPadding =
                PaddingValues(
                    MaterialTheme.alarmSpacing.medium2,
                    10.dp,
                ),
            content = {
                Icon(
                    imageVector = Icons.Filled.PlayArrow,
                    contentDescription = null,
                )
            },
        )
    }
}
