/*
 * Draws the full-screen alarm UI and switches between its states. AlarmSnoozeScreen cross-fades on
 * the given AlarmButtonUiModel. DisplayButtons shows the clock and the continue, snooze and stop
 * buttons, and each click invokes one of the model's own callbacks. StopButton, SnoozeButton and
 * ContinueButton each show ActionContent, which calls onClose two seconds after it appears. The
 * screen holds no state of its own, so the caller must pass a new model to move between states,
 * and getContentColor picks text and icon colors from the shared pair at the end.
 */
package alarm.view.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.alarm.theme.alarmSpacing
import app.alarm.theme.alarmTypography
import app.alarm.ui.AlarmButtonUiModel
import app.alarm.ui.AlarmButtonUiModel.ContinueButton
import app.alarm.ui.AlarmButtonUiModel.DisplayButtons
import app.alarm.ui.AlarmButtonUiModel.SnoozeButton
import app.alarm.ui.AlarmButtonUiModel.StopButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Snooze
import androidx.compose.material.icons.filled.Stop
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.seconds

@Composable
fun AlarmSnoozeScreen(
    state: AlarmButtonUiModel,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        // Old content fades out while the new state's content fades in, so both are briefly
        // composed together. Each new target state gets its own content, so every change to an
        // action state starts a fresh ActionContent and its timer.
        AnimatedContent(
            targetState = state,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
        ) { uiModel ->
            when (uiModel) {
                is DisplayButtons -> DefaultContent(uiModel)
                is StopButton -> ActionContent(
                    text = "Réveil arrêté",
                    icon = { SnoozeButtonContent(uiModel)() },
                    backgroundColor = uiModel.color.toColor(),
                    isDark = uiModel.isDark,
                    onTimeout = onClose,
                    alpha = uiModel.alpha,
                )
                is SnoozeButton -> ActionContent(
                    text = uiModel.text,
                    icon = { SnoozeIconContent(uiModel)() },
                    backgroundColor = uiModel.color.toColor(),
                    isDark = uiModel.isDark,
                    onTimeout = onClose,
                    alpha = uiModel.alpha,
                )
                is ContinueButton -> ActionContent(
                    text = "Bonne journée !",
                    icon = { SnoozeHeaderContent(uiModel)() },
                    backgroundColor = Color.Black,
                    isDark = uiModel.isDark,
                    onTimeout = onClose,
                )
            }
        }
    }
}

@Composable
internal fun DefaultContent(
    displayState: DisplayButtons,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .padding(48.dp),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.alarmSpacing.medium2),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Réveil",
                color = paleColor,
                style = MaterialTheme.alarmTypography.titleMedium,
            )
            Time()
        }

        // This Column is aligned to BottomCenter, so the buttons sit at the bottom while the first
        // Column stays at the top. Both Columns are inset by the Box's 48 dp padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.alarmSpacing.medium2),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The click goes straight to the model through a reference to its listen invoke, so
            // this screen does nothing itself on a click.
            Button(
                onClick = displayState.listen::invoke,
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = paleColor,
                    contentColor = deepColor,
                ),
                contentPadding = PaddingValues(MaterialTheme.alarmSpacing.medium2),
                content = AlarmSnoozeSingletons.continueListeningButton,
            )

            // SpaceBetween pushes the snooze button to the left edge and the stop button to the
            // right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                AlarmIconButton(
                    icon = Icons.Filled.Snooze,
                    text = "Répéter",
                    onClick = displayState.snooze::invoke,
                )
                AlarmIconButton(
                    icon = Icons.Filled.Stop,
                    text = "Arrêter",
                    onClick = displayState.stop::invoke,
                )
            }
        }
    }
}

@Composable
private fun Time() {
    // Emits the current time right away, then once per second.
    val time = remember {
        // remember keeps one flow across recompositions, so collectAsState does not restart
        // collection on each tick. Collection stops when Time leaves composition.
        flow {
            emit(currentTimeText())
            while (true) {
                // The flow checks only once per second, so a new minute can appear up to about a
                // second late.
                delay(1.seconds)
                emit(currentTimeText())
            }
        }
    }.collectAsState(
        initial = currentTimeText(),
    )

    Text(
        text = time.value,
        color = paleColor,
        style = MaterialTheme.alarmTypography.headlineLarge,
    )
}

@Composable
internal fun ActionContent(
    text: String,
    icon: @Composable () -> Unit,
    backgroundColor: Color,
    isDark: Boolean,
    onTimeout: () -> Unit,
    alpha: Float = 1f,
) {
    // Leaves the screen after a short delay.
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect runs once when this content enters composition and is not
        // restarted by recomposition. If the content leaves before 2 s, the coroutine is cancelled
        // and onTimeout is never called.
        delay(2.seconds)
        onTimeout()
    }

    // The black layer is drawn over backgroundColor, so alpha sets how dark the screen gets. At
    // 0.4, the color shows through a 40% black layer. At the default 1f, the screen is plain
    // black.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .background(Color.Black.copy(alpha = alpha)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        icon()
        Text(
            modifier = Modifier.padding(vertical = 32.dp),
            text = text,
            color = getContentColor(isDark),
        )
    }
}

@Composable
internal fun ActionIcon(
    icon: ImageVector,
    isDark: Boolean,
) {
    // The icon is a fixed 64 dp and is tinted by the same rule as ActionContent's text, so icon
    // and label match on any background.
    Icon(
        painter = rememberVectorPainter(icon),
        modifier = Modifier.size(64.dp),
        contentDescription = null,
        tint = getContentColor(isDark),
    )
}

@Composable
private fun AlarmIconButton(
    icon: ImageVector,
    text: String,
    onClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A fixed 56 dp CircleShape with zero content padding gives a round button with its icon
        // centred and no inset.
        Button(
            onClick = onClick,
            modifier = Modifier.size(56.dp),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = deepColor,
                contentColor = paleColor,
            ),
            shape = CircleShape,
            contentPadding = PaddingValues(0.dp),
        ) {
            Icon(
                painter = rememberVectorPainter(icon),
                contentDescription = null,
            )
        }

        Text(
            text = text,
            color = paleColor,
            style = MaterialTheme.alarmTypography.titleMedium,
        )
    }
}

internal fun currentTimeText(): String {
    // The wall clock is read in the device's current zone on every call, so a zone change shows on
    // the next tick.
    val time = Clock.System.now().toLocalDateTime(
        TimeZone.currentSystemDefault(),
    ).time

    // The hour is 0 to 23 and unpadded, while the minute is padded to two digits. For example,
    // 7:05 gives "7:05", 14:30 gives "14:30", and five past midnight gives "0:05".
    return "${time.hour}:${time.minute.toString().padStart(2, '0')}"
}

@Composable
private fun getContentColor(isDark: Boolean): Color {
    // isDark true yields deepColor and false yields paleColor. No theme is read, so the result
    // depends only on the flag.
    return if (isDark) deepColor else paleColor
}

/**
 * Both colors are opaque. deepColor fills the round buttons and the continue button's content, and
 * paleColor is used for text on the black default screen.
 */
private val deepColor = Color(0xFF1E1B32)
private val paleColor = Color(0xFFE8E5F1)
