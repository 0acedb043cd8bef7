/*
 * Creates ForgotPasswordViewModel instances for the lifecycle ViewModelProvider, using the
 * application and use cases the factory holds.
 */
package app.forgotpassword

import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talviren.account.domain.interactor.password.usecase.ForgotPasswordUseCase

internal class ForgotPasswordViewModelFactory(
    private val application: Application,
    private val forgotPasswordUseCase: ForgotPasswordUseCase,
    private val trackViewScreenUseCase: TrackViewScreenUseCase,
    private val trackEventUseCase: TrackEventUseCase
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * Builds a new view model on every call, whatever modelClass asks for. The context provider is
     * not passed, so the view model's default CoroutineContextProvider() is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ForgotPasswordViewModel(
            application = application,
            trackViewScreenUseCase = trackViewScreenUseCase,
            trackEventUseCase = trackEventUseCase,
            forgotPasswordUseCase = forgotPasswordUseCase
        ) as T
}
