/*
 * Renders the alarm list screen as one lazy column: a label item, one row per alarm, then a
 * trigger item at the end. Each alarm row shows the hour, a ringtone image, title, trigger text
 * and an on/off switch, and fades itself when the alarm is off. A row's corner shape depends on
 * its position, so the rows together read as one rounded card. Taps call the model's select and
 * toggle callbacks, and the switch keeps a local copy of the enabled flag that the model's value
 * overrides on recomposition.
 */
package alarm.view.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.alarm.theme.alarmColors
import app.alarm.theme.alarmSpacing
import app.alarm.theme.alarmTypography
import app.alarm.ui.AlarmItemUiModel
import app.alarm.ui.AlarmStateUiModel
import image.CyviVex
import image.ImageType
import org.koin.compose.koinInject

@Composable
fun ListContent(state: AlarmStateUiModel.List, modifier: Modifier = Modifier) {
    LazyColumn(
        modifier = modifier.padding(MaterialTheme.alarmSpacing.medium2),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item { AlarmLabelItem(state)(this) }
        // Counted once here and handed to every item renderer, so each row can compare its index
        // against the last position.
        val alarmCount = state.alarms.items.size
        // Keys come from alarm ids, so a row keeps its remembered state when alarms move; Compose
        // throws if two alarms share an id.
        items(
            count = alarmCount,
            key = { index -> state.alarms.items[index].id },
            itemContent = { AlarmItemRenderer(state, alarmCount)(this, it) },
        )
        item { AlarmTriggerItem(state)(this) }
    }
}

@Composable
internal fun AlarmListItem(
    alarm: AlarmItemUiModel,
    index: Int,
    alarmCount: Int,
    modifier: Modifier = Modifier,
) {
    // The remembered state lets the switch flip at once on tap, before the model reports the new
    // value through toggle.
    var isEnabled by remember { mutableStateOf(alarm.enabled) }
    // Keep the local switch state in sync with the model
    if (isEnabled != alarm.enabled) {
        // Writing state during composition schedules another pass; whenever the two values differ,
        // the model's flag wins over the local one.
        isEnabled = alarm.enabled
    }
    // Tapping anywhere on the card outside the switch calls the alarm's select callback.
    Surface(
        onClick = alarm.select::invoke,
        modifier = modifier.fillMaxWidth(),
        shape = itemShape(index, alarmCount),
        color = MaterialTheme.alarmColors.backgroundPrimary.copy(alpha = surfaceAlpha(isEnabled)),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.alarmSpacing.small4),
            modifier = Modifier.padding(MaterialTheme.alarmSpacing.medium2),
        ) {
            // Only the hour row and the title column get the alpha modifier, so the switch itself
            // stays fully opaque, while the whole card is faded through the surface colour.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth().applyAlphaIfDisabled(isEnabled),
            ) {
                Text(text = alarm.hour, style = MaterialTheme.alarmTypography.titleMedium)
                RingtoneImage(alarm.iconId, alarm.iconBackgroundColor)
            }
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.alarmSpacing.small2),
                    modifier = Modifier.applyAlphaIfDisabled(isEnabled),
                ) {
                    Text(text = alarm.title, style = MaterialTheme.alarmTypography.textLarge)
                    Text(text = alarm.triggerDescription, style = MaterialTheme.alarmTypography.textSmall)
                }
                // A tap sets the local flag first, so the thumb moves at once, and then calls
                // toggle; toggle takes no argument, so the model works out the new value itself.
                Switch(
                    checked = isEnabled,
                    onCheckedChange = { checked ->
                        isEnabled = checked
                        alarm.toggle.invoke()
                    },
                    colors = createSwitchColors(),
                )
            }
        }
    }
}

@Composable
internal fun DividerIfNeeded(index: Int, alarmCount: Int) {
    // With alarmCount 3, indexes 0 and 1 draw a divider and index 2 draws nothing.
    if (index == alarmCount - 1) {
        // No divider after the last item
    } else {
        HorizontalDivider(thickness = 1.dp, color = Color.LightGray)
    }
}

/**
 * Applied to the surface background colour only; content rows are faded separately through
 * applyAlphaIfDisabled, both at 0.5.
 */
private fun surfaceAlpha(isEnabled: Boolean): Float = if (isEnabled) 1.0f else 0.5f

//<editor-fold desc="applyAlphaIfDisabled">

/**
 * Applies transparency when the alarm is disabled
 *
 * @param isEnabled Whether the alarm is enabled
 * @return Modifier with alpha applied if disabled
 */
@Composable
internal fun Modifier.applyAlphaIfDisabled(isEnabled: Boolean): Modifier {
    // An enabled alarm gets the receiver back unchanged, so callers can chain this
    // unconditionally.
    var result = this
    if (!isEnabled) {
        result = result.alpha(0.5f)
    }
    return result
}

//</editor-fold>
//<editor-fold desc="createSwitchColors">

/**
 * Creates switch colors for alarm enable/disable toggle
 *
 * @return SwitchColors configured with theme colors
 */
@Composable
fun createSwitchColors(): SwitchColors {
    // Starts from the library defaults and overrides eight colours. The disabled entries only take
    // effect when a Switch is given enabled = false; the Switch in this file keeps the default.
    return SwitchDefaults.colors().copy(
        checkedThumbColor = MaterialTheme.alarmColors.contentInversePrimary,
        checkedTrackColor = MaterialTheme.alarmColors.contentOpinionPositive,
        uncheckedThumbColor = MaterialTheme.alarmColors.contentSecondary,
        uncheckedTrackColor = MaterialTheme.alarmColors.backgroundSecondary,
        disabledCheckedThumbColor = MaterialTheme.alarmColors.contentInversePrimary,
        disabledCheckedTrackColor = MaterialTheme.alarmColors.strokePrimary,
        disabledUncheckedThumbColor = MaterialTheme.alarmColors.contentSecondary,
        disabledUncheckedTrackColor = MaterialTheme.alarmColors.strokePrimary,
    )
}

//</editor-fold>
//<editor-fold desc="getImageUrl">


//</editor-fold>
//<editor-fold desc="itemShape">

/**
 * Configures corner radius for alarm items
 *
 * @param index Position of item in list
 * @param alarmCount Total number of alarms
 * @return Shape with appropriate corner radius
 */
private fun itemShape(
    index: Int,
    alarmCount: Int
): Shape = when (index) {
    // Index 0 is matched before the last-index branch, so a single alarm (index 0, count 1) gets
    // all four corners rounded rather than only the bottom ones.
    0 -> {
        if (alarmCount == 1) {
            RoundedCornerShape(16.dp) // All corners rounded
        } else {
            RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp
            ) // Top corners rounded
        }
    }

    // With alarmCount 3: index 0 is top-rounded, index 1 is a plain rectangle, and index 2 is
    // bottom-rounded, so the rows stack into one card.
    alarmCount - 1 -> RoundedCornerShape(
        bottomEnd = 16.dp,
        bottomStart = 16.dp
    ) // Bottom corners rounded

    else -> RectangleShape // Middle items
}
//</editor-fold>
