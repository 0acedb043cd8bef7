/*
 * Supplies the ViewModel provider with screen tracking view models built from the application and
 * the two tracking use cases it holds.
 */
package tracking.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.track.TrackEventUseCase
import analytics.track.TrackViewScreenUseCase

class ScreenTrackingViewModelFactory(
    private val application: Application,
    private val trackViewScreenUseCase: TrackViewScreenUseCase,
    private val trackEventUseCase: TrackEventUseCase
) : ViewModelProvider.AndroidViewModelFactory(application) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only three arguments are passed, so each view model gets a fresh default
        // ContextProvider.
        return ScreenTrackingViewModel(application, trackViewScreenUseCase, trackEventUseCase) as T
    }
}
