/*
 * Renders the alarm screen as a Scaffold whose top bar and body both follow the current
 * AlarmStateUiModel. The same state value drives three choices: titleText picks the title,
 * handleBack decides whether the close button calls the edit's goBack or onClose, and the when
 * block picks loading, edit, list, error or creation content. Each body except the error view gets
 * the Scaffold's padding so it sits below the top bar. The screen holds no state of its own, so
 * recomposing with a new state swaps title, back behaviour and body together.
 */
package alarm.view.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.alarm.ui.AlarmStateUiModel
import app.alarm.theme.alarmColors
import app.alarm.theme.alarmTypography

/**
 * The Material 3 experimental opt-in is needed because TopAppBar and TopAppBarDefaults are used.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlarmScreen(
    state: AlarmStateUiModel,
    onClose: () -> Unit
) {
    // Window insets are set to zero, so paddingValues carries only the top bar's height and the
    // body gets no system bar padding from this Scaffold.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = titleText(state),
                        modifier = Modifier.padding(horizontal = 12.dp),
                        style = MaterialTheme.alarmTypography.titleSmall
                    )
                },
                navigationIcon = {
                    Button(
                        onClick = { handleBack(state, onClose) },
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors().copy(
                            containerColor = Color.Transparent,
                            contentColor = MaterialTheme.alarmColors.contentPrimary
                        ),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // The same Close icon shows in every state, even in edit, where a tap runs
                        // the edit's goBack rather than closing the screen.
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors().copy(
                    containerColor = MaterialTheme.alarmColors.backgroundPage
                )
            )
        },
        contentWindowInsets = WindowInsets(0.dp),
        content = { paddingValues ->
            when (state) {
                is AlarmStateUiModel.Loading -> {
                    // The loader fills the padded area and centres its spinner within it.
                    Loader(Modifier.padding(paddingValues))
                }
                is AlarmStateUiModel.Edition -> {
                    editContent(state, Modifier.padding(paddingValues))
                }
                is AlarmStateUiModel.List -> {
                    ListContent(state, Modifier.padding(paddingValues))
                }
                is AlarmStateUiModel.Error -> {
                    Error()
                }
                is AlarmStateUiModel.Creation -> {
                    // Creation reuses the empty-content view and hands it the whole state.
                    EmptyContent(state, Modifier.padding(paddingValues))
                }
            }
        }
    )
}

// Private
// The edit state handles back navigation itself; every other state closes the screen.
private fun handleBack(
    state: AlarmStateUiModel,
    onClose: () -> Unit
) {
    // In the edit state the close button calls the edit's own goBack and never calls onClose,
    // so leaving the screen from edit depends on that callback.
    when (state) {
        is AlarmStateUiModel.Edition -> state.edit.goBack.invoke()
        else -> onClose()
    }
}

/**
 * Only the edit state gets the settings title; loading, creation, list and error all show the
 * same generic title.
 */
private fun titleText(state: AlarmStateUiModel): String = when (state) {
    is AlarmStateUiModel.Edition -> "Réglages du réveil"
    else -> "Réveil"
}

/**
 * Shows one fixed message whatever the failure; the modifier defaults to an empty Modifier, and
 * the screen passes none.
 */
@Composable
private fun Error(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("An Error Occurred ! (alarms or ringtones empty ?) Maybe we should display the empty state instead")
    }
}

@Composable
private fun Loader(
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.fillMaxSize()) {
        // The spinner is a fixed 100 dp with a 10 dp stroke and a hard-coded colour rather than
        // one from alarmColors, so theme changes do not affect it.
        CircularProgressIndicator(
            modifier = Modifier.size(100.dp).align(Alignment.Center),
            color = Color(0xFF0A2E5C),
            strokeWidth = 10.dp
        )
    }
}
