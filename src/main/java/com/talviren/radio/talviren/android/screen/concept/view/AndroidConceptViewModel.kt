/*
 * Wraps a ConceptViewModel created on this ViewModel's viewModelScope, exposes its state and UI
 * messages to the view, and starts it once with the show, station and diffusion ids from the
 * "navigationShow" navigation argument.
 */
package com.talviren.radio.talviren.android.screen.concept.view

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talviren.radio.talviren.android.screen.concept.presentation.ConceptViewModel
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow
import javax.inject.Inject

/**
 * ViewModel for the concept screen, wrapping a [ConceptViewModel] bound to this ViewModel's scope.
 */
class AndroidConceptViewModel @Inject constructor(
    conceptViewModelFactory: ConceptViewModelFactory,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Declared before init, so the wrapped model already exists when start runs below.
     */
    private val conceptViewModel = conceptViewModelFactory.create(viewModelScope)

    val uiState = conceptViewModel.state
    val events = conceptViewModel.uiMessages

    init {
        // requireNotNull throws if the argument is missing or null.
        val navigationShow: NavigationShow = requireNotNull(savedStateHandle["navigationShow"])
        conceptViewModel.start(navigationShow.showId, navigationShow.stationId, navigationShow.diffusionIdToOpen)
    }
}
