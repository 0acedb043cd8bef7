package app.alarm6

import alarm.presentation.AlarmSnoozeViewModel
import alarm.view.screens.AlarmSnoozeScreen
import app.alarm4.initImageLoader
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.koin.compose.KoinContext
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun AlarmSnoozeView(query: String, onClose: () -> Unit) {
    KoinContext {
        initImageLoader()
        // The view model receives the part of the query after the last "="
        fun parseValue(s: String) = parametersOf(s.split("=").last())

        // Wrapped in a lambda, so the query is split only when Koin resolves the view model.
        // "id=1" yields "1"; a query without "=" passes whole.
        val parameters = { parseValue(query) }

        val viewModel = koinInject<AlarmSnoozeViewModel>(parameters = parameters)
        val uiState by viewModel.uiState.collectAsState()

        AlarmSnoozeScreen(uiState, onClose)
    }
}
