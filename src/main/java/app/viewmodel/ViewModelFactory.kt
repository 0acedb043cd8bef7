/*
 * Supplies ScreenViewModel instances to the lifecycle ViewModel machinery, and holds the
 * application and the use cases needed to build them.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.interactor.register.usecase.RegisterUseCase

internal class ViewModelFactory(
    private val application: Application,
    private val registerUseCase: RegisterUseCase,
    private val trackViewScreenUseCase: TrackViewScreenUseCase,
    private val trackEventUseCase: TrackEventUseCase,
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is not checked. Each call builds a new ScreenViewModel with the default context
     * provider and casts it to T, so the result only fits a request for ScreenViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ScreenViewModel(application, trackViewScreenUseCase, trackEventUseCase, registerUseCase = registerUseCase) as T
}
