/*
 * Wraps the model made by the injected factory in an Android ViewModel, so it runs in
 * viewModelScope; uiState exposes its state and clearHistory calls its start.
 */
package com.talviren.radio.talviren.android.screen.history.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import un.ViewModelFactory

class AndroidListeningHistoryViewModel @Inject constructor(viewModelFactory: ViewModelFactory) :
    ViewModel() {
    private val viewModel = viewModelFactory.create(viewModelScope)

    val uiState = viewModel.getState()

    fun clearHistory() {
        viewModel.start()
    }
}
