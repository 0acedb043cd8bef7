/*
 * Builds LoginViewModel for ViewModelProvider from the injected dependencies, using the default
 * coroutine context provider.
 */
package com.talviren.account.ui.screen.login

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.interactor.login.usecase.LoginUseCase

internal class LoginViewModelFactory(
    private val application: Application,
    private val loginUseCase: LoginUseCase,
    private val trackViewScreenUseCase: TrackViewScreenUseCase,
    private val trackEventUseCase: TrackEventUseCase
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * The cast is unchecked because create ignores modelClass and always returns a LoginViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Named arguments let loginUseCase follow the defaulted contextProvider parameter without
        // passing a value for it.
        return LoginViewModel(
            application,
            trackViewScreenUseCase = trackViewScreenUseCase,
            trackEventUseCase = trackEventUseCase,
            loginUseCase = loginUseCase
        ) as T
    }
}
