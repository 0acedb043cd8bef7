/*
 * Builds ForgotPasswordViewModel for ViewModelProvider from the injected dependencies. The view
 * model then uses its default coroutine context provider.
 */
package com.talviren.account.ui.screen.forgotpassword

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.interactor.password.usecase.ForgotPasswordUseCase

internal class ForgotPasswordViewModelFactory(
    private val application: Application,
    private val forgotPasswordUseCase: ForgotPasswordUseCase,
    private val trackViewScreenUseCase: TrackViewScreenUseCase,
    private val trackEventUseCase: TrackEventUseCase
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * The cast is unchecked because create ignores modelClass and always returns a
     * ForgotPasswordViewModel. A request for any other class is not detected here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Named arguments follow the positional application because contextProvider, which has a
        // default, sits before forgotPasswordUseCase in the constructor.
        return ForgotPasswordViewModel(
            application,
            trackViewScreenUseCase = trackViewScreenUseCase,
            trackEventUseCase = trackEventUseCase,
            forgotPasswordUseCase = forgotPasswordUseCase
        ) as T
    }
}
