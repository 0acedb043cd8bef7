/*
 * Wraps a LibraryViewModel in an Android ViewModel so that it is built with, and lives as long as,
 * viewModelScope. It exposes the wrapped model's state, side-effect and special-effect streams,
 * and forwards events and refreshes to it.
 */
package com.talviren.radio.talviren.android.screen.library.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talviren.radio.talviren.android.screen.library.LibraryViewModel
import factory.LibraryViewModelFactory
import com.talviren.radio.talviren.android.screen.library.presentation.statemachine.LibraryUiStateMachine
import javax.inject.Inject

/**
 * Android [ViewModel] hosting a [LibraryViewModel] created in its [viewModelScope].
 */
class AndroidLibraryViewModel @Inject constructor(
    libraryViewModelFactory: LibraryViewModelFactory,
) : ViewModel() {

    /**
     * Built once at construction, and coroutines in viewModelScope are cancelled when this
     * ViewModel is cleared.
     */
    private val libraryViewModel: LibraryViewModel = libraryViewModelFactory.create(viewModelScope)

    val uiState = libraryViewModel.state
    val screenItems = libraryViewModel.sideEffects
    val errors = libraryViewModel.specialEffects

    fun onEvent(event: LibraryUiStateMachine.Event) {
        libraryViewModel.handle(event)
    }

    fun refresh() {
        libraryViewModel.resume()
    }
}
