/*
 * Shows the alarm screen: inside a Koin context it sets up image loading, injects the alarm view
 * model and redraws on each UI state change.
 */
package app.alarm6

import alarm.presentation.AlarmViewModel
import alarm.view.screens.AlarmScreen
import app.alarm4.initImageLoader
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.koin.compose.KoinContext
import org.koin.compose.koinInject

@Composable
fun AlarmView(
    onClose: () -> Unit = {},
) {
    KoinContext {
        initImageLoader()

        val viewModel = koinInject<AlarmViewModel>()
        val uiState by viewModel.uiState.collectAsState()

        // onClose passes through unchanged; its default does nothing.
        AlarmScreen(uiState, onClose)
    }
}
