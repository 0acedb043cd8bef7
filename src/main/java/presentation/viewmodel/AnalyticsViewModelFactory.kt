/*
 * Android ViewModel factory that holds the application and three use cases and hands them to each
 * AnalyticsViewModel it creates.
 */
package presentation.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talviren.account.domain.interactor.login.usecase.LoginUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase

internal class AnalyticsViewModelFactory(
    private val application: Application,
    private val loginUseCase: LoginUseCase,
    private val trackViewScreenUseCase: TrackViewScreenUseCase,
    private val trackEventUseCase: TrackEventUseCase,
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is not consulted: each call builds a new AnalyticsViewModel from the stored
     * dependencies and casts it to T, hence the suppressed warning.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AnalyticsViewModel(
            application = application,
            trackViewScreenUseCase = trackViewScreenUseCase,
            trackEventUseCase = trackEventUseCase,
            loginUseCase = loginUseCase,
        ) as T
    }
}
