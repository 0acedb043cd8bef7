package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.track.TrackEventUseCase
import analytics.track.TrackViewScreenUseCase
import app.login2.LoginInteractor

class ViewModelFactory(
    private val application: Application,
    private val registerUseCase: LoginInteractor,
    private val trackViewScreenUseCase: TrackViewScreenUseCase,
    private val trackEventUseCase: TrackEventUseCase,
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * Whatever class is requested, a ScreenViewModel is returned, so asking for any other type
     * fails only when the caller uses the cast result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ScreenViewModel(application, trackViewScreenUseCase, trackEventUseCase, registerUseCase = registerUseCase) as T
}
