/*
 * Builds the scrollable alarm edit form from an AlarmEditUiModel, stacking the time and weekday
 * header, the volume slider, the ringtone drop-down and the save and delete buttons in that order.
 * Each section is an extension on the model. The enabled switch, the volume slider and the
 * ringtone field each keep a remembered local copy of the value they show, so they redraw at once.
 * The time, volume and button sections report user actions straight back through the model's
 * callbacks, while the ringtone menu is handed the model and the selection state. Tapping the hour
 * opens a modal time picker that switches between dial and keyboard entry and sends the new time
 * to changeHour only on confirm.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package alarm.view.screens

import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.alarm.ui.AlarmDayUiModel
import app.alarm.ui.AlarmEditUiModel
import app.alarm.ui.AlarmStateUiModel
import app.alarm.ui.RingtoneUiModel
import kotlinx.datetime.LocalTime
import app.alarm.theme.alarmColors
import app.alarm.theme.alarmSpacing
import app.alarm.theme.alarmTypography

/**
 * Only the edit model inside the Edition state is read here, and the four section calls below run
 * as extensions on it, so their call order is their on-screen order, with 32 dp between them.
 */
@Composable
fun editContent(uiModel: AlarmStateUiModel.Edition, modifier: Modifier = Modifier) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(32.dp),
        modifier = modifier
            .fillMaxSize()
            .padding(MaterialTheme.alarmSpacing.medium2)
            .verticalScroll(rememberScrollState()),
    ) {
        uiModel.edit.timeAndDays()
        uiModel.edit.volumeSection()
        uiModel.edit.ringtones()
        uiModel.edit.saveOrDelete()
    }
    // The permission requester is emitted after the column, not inside it, so it does not scroll with the form.
    PermissionRequester()
}

/**
 * The modifier goes to the inner Row rather than to the menu item, and onClick defaults to doing
 * nothing, so a row can be shown without reacting to taps.
 */
@Composable
internal fun ringtoneSection(ringtone: RingtoneUiModel, onClick: () -> Unit = {}, modifier: Modifier = Modifier) {
    DropdownMenuItem(
        text = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.alarmSpacing.medium2),
                modifier = modifier,
            ) {
                RingtoneImage(iconId = ringtone.iconId, color = ringtone.color)
                Text(text = ringtone.title, style = MaterialTheme.alarmTypography.textLarge)
            }
        },
        onClick = onClick,
    )
}

@Composable
private fun AlarmEditUiModel.ringtones() {
    val alarmEdit = this
    // Copied from the model once, because remember has no key: a later change of selectedRingtone
    // does not reset this while the section stays composed. The state object itself, not its
    // value, is passed to the menu content.
    val ringtone = remember { mutableStateOf(alarmEdit.selectedRingtone) }
    val expanded = remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.alarmSpacing.medium2),
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(text = "Se r\u00e9veiller avec", style = MaterialTheme.alarmTypography.titleMedium)
        // The box flips expanded through onExpandedChange, and the same MutableState is shared
        // with the menu content below.
        ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }) {
            selectedRingtone(ringtone.value, expanded.value)
            // The theme override narrows the extraSmall shape to 16 dp corners only for the menu
            // content, which is the shape Material 3 menus use for their container.
            MaterialTheme(
                shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(16.dp)),
                content = { RingtonesMenuContent(this, expanded, alarmEdit, ringtone)() },
            )
        }
    }
}

@Composable
private fun AlarmEditUiModel.saveOrDelete() {
    // Save is always shown, and both buttons take their content from AlarmEditContentSingletons;
    // delete overrides only the container colour and keeps the default content colour.
    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.alarmSpacing.large3)) {
        Button(
            onClick = save::invoke,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = MaterialTheme.alarmColors.contentPrimary,
                contentColor = MaterialTheme.alarmColors.contentInversePrimary,
            ),
            content = AlarmEditContentSingletons.saveButton,
        )
        // Deleting is only offered when the alarm provides a delete action.
        delete?.let {
            Button(
                onClick = it::invoke,
                colors = ButtonDefaults.buttonColors().copy(containerColor = MaterialTheme.alarmColors.backgroundSecondary),
                content = AlarmEditContentSingletons.deleteButton,
            )
        }
    }
}

/**
 * The field only displays the current choice and anchors the menu. It is disabled and read-only,
 * and its onValueChange ignores input, so the title can change only through the ringtone state
 * passed in.
 */
@Composable
private fun ExposedDropdownMenuBoxScope.selectedRingtone(ringtone: RingtoneUiModel, expanded: Boolean) {
    TextField(
        value = ringtone.title,
        onValueChange = {},
        modifier = Modifier.fillMaxWidth().menuAnchor(),
        enabled = false,
        readOnly = true,
        textStyle = MaterialTheme.alarmTypography.textLarge,
        leadingIcon = { RingtoneImage(iconId = ringtone.iconId, color = ringtone.color) },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
        shape = RoundedCornerShape(16.dp),
        colors = TextFieldDefaults.colors().copy(
            focusedIndicatorColor = MaterialTheme.alarmColors.strokePrimary,
            unfocusedIndicatorColor = MaterialTheme.alarmColors.strokePrimary,
            focusedContainerColor = MaterialTheme.alarmColors.backgroundSecondary,
            unfocusedContainerColor = MaterialTheme.alarmColors.backgroundSecondary,
        ),
    )
}

@Composable
private fun AlarmEditUiModel.timeAndDays() {
    val alarmEdit = this
    // The switch shows this local copy so it flips immediately; toggle takes no argument, so the
    // model is asked to flip its own flag rather than being told the new value.
    var isEnabled by remember { mutableStateOf(alarmEdit.enabled) }
    var showTimePicker by remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.alarmSpacing.medium2),
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
            Text(
                text = alarmEdit.hour.toString(),
                style = MaterialTheme.alarmTypography.headlineLarge,
                modifier = Modifier.clickable { showTimePicker = !showTimePicker },
            )
            Switch(
                checked = isEnabled,
                onCheckedChange = {
                    isEnabled = it
                    alarmEdit.toggle.invoke()
                },
                colors = createSwitchColors(),
            )
        }
        Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
            // Unlike the enabled flag and the volume, each day's selection is read straight from
            // its AlarmDayUiModel, so a day changes colour only when the model supplies new days
            // after its action runs.
            alarmDays.forEach {
                alarmDayItem(it)
            }
        }
    }
    // The picker sits outside the column, but as a Dialog it opens in its own window wherever it
    // is placed in this tree.
    if (showTimePicker) {
        alarmTimePicker(alarmEdit, onDismiss = { showTimePicker = false })
    }
}

@Composable
private fun alarmTimePicker(uiModel: AlarmEditUiModel, onDismiss: () -> Unit) {
    // Starts on the dial. The icon and description always name the other mode, the one the button
    // switches to: Keyboard while the dial shows, Schedule while the text input shows.
    var showTimeInput by remember { mutableStateOf(false) }
    val toggleIcon = if (showTimeInput) Icons.Filled.Schedule else Icons.Filled.Keyboard
    val toggleDescription = if (showTimeInput) "Saisir l'heure avec l'horloge" else "Saisir l'heure avec le clavier"
    // Seeded once from the model's time, and shared by both TimeInput and TimePicker, so switching
    // mode keeps the time being edited; with is24Hour, 21:05 opens as hour 21, minute 5.
    val timePickerState = rememberTimePickerState(
        initialHour = uiModel.hour.hour,
        initialMinute = uiModel.hour.minute,
        is24Hour = true,
    )
    val timePickerColors = TimePickerDefaults.colors().copy(
        clockDialColor = MaterialTheme.alarmColors.backgroundPrimary,
        selectorColor = MaterialTheme.alarmColors.contentPrimary,
        clockDialSelectedContentColor = MaterialTheme.alarmColors.contentInversePrimary,
        clockDialUnselectedContentColor = MaterialTheme.alarmColors.contentPrimary,
        timeSelectorSelectedContentColor = MaterialTheme.alarmColors.contentPrimary,
        timeSelectorUnselectedContentColor = MaterialTheme.alarmColors.contentPrimary,
        timeSelectorSelectedContainerColor = MaterialTheme.alarmColors.backgroundPrimary,
        timeSelectorUnselectedContainerColor = MaterialTheme.alarmColors.backgroundPrimary,
    )
    // Confirm closes the dialog first, then reads the shared state, so the last value from either
    // mode is sent; the LocalTime built from hour and minute has zero seconds.
    timePickerDialog(
        onDismiss = onDismiss,
        onConfirm = {
            onDismiss()
            uiModel.changeHour.accept(LocalTime(timePickerState.hour, timePickerState.minute))
        },
        toggle = {
            IconButton(
                onClick = { showTimeInput = !showTimeInput },
                content = { TimePickerTitle(toggleIcon, toggleDescription)() },
            )
        },
    ) {
        if (showTimeInput) {
            TimeInput(state = timePickerState, colors = timePickerColors)
        } else {
            TimePicker(state = timePickerState, colors = timePickerColors)
        }
    }
}

@Composable
private fun timePickerDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    toggle: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // IntrinsicSize.Min on both axes makes the surface wrap the picker instead of filling the
        // dialog window.
        Surface(
            shape = MaterialTheme.shapes.extraLarge,
            tonalElevation = 6.dp,
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .height(IntrinsicSize.Min)
                .background(
                    shape = MaterialTheme.shapes.extraLarge,
                    color = MaterialTheme.colorScheme.surface,
                ),
            content = { TimePickerDialogContent(content, toggle, onDismiss, onConfirm)() },
        )
    }
}

@Composable
private fun AlarmEditUiModel.volumeSection() {
    val alarmEdit = this
    // The model keeps the volume as a percentage, the slider works on 0..1.
    var volume by remember { mutableStateOf(alarmEdit.currentVolume / 100f) }
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.alarmSpacing.medium2),
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(text = "Volume", style = MaterialTheme.alarmTypography.titleMedium)
        val sliderColors = SliderDefaults.colors().copy(
            thumbColor = MaterialTheme.alarmColors.contentPrimary,
            activeTrackColor = MaterialTheme.alarmColors.contentPrimary,
        )
        Slider(
            value = volume,
            onValueChange = {
                volume = it
                alarmEdit.setVolume.accept((it * 100).toInt())
            },
            colors = sliderColors,
            thumb = {
                SliderDefaults.Thumb(
                    interactionSource = remember { MutableInteractionSource() },
                    modifier = Modifier.scale(0.5f),
                    colors = sliderColors,
                )
            },
            track = { sliderState ->
                SliderDefaults.Track(
                    sliderState = sliderState,
                    modifier = Modifier.scale(1f, 0.5f),
                    colors = sliderColors,
                )
            },
        )
    }
}

@Composable
private fun alarmDayItem(day: AlarmDayUiModel) {
    // Zero content padding keeps the day label centred in the fixed 42 dp button instead of being
    // squeezed by the default padding.
    Button(
        onClick = day.action::invoke,
        modifier = Modifier.size(42.dp),
        colors = getAlarmDayColor(day.enabled),
        contentPadding = PaddingValues(0.dp),
    ) {
        Text(text = day.day, style = MaterialTheme.alarmTypography.textSmall)
    }
}

/**
 * Both branches swap the same two colours between container and content, so a selected day is a
 * filled chip and an unselected one is its inverse.
 */
@Composable
private fun getAlarmDayColor(isSelected: Boolean): ButtonColors =
    if (isSelected) {
        ButtonDefaults.buttonColors().copy(
            containerColor = MaterialTheme.alarmColors.contentPrimary,
            contentColor = MaterialTheme.alarmColors.backgroundSecondary,
        )
    } else {
        ButtonDefaults.buttonColors().copy(
            containerColor = MaterialTheme.alarmColors.backgroundSecondary,
            contentColor = MaterialTheme.alarmColors.contentPrimary,
        )
    }

