/*
 * Builds the profile screen's view model from an application and four use cases handed in at
 * construction, so the view model does not create its own dependencies. A ViewModelProvider calls
 * create, and every view model it builds gets the same held instances.
 */
package com.talviren.account.ui.screen.profile

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.interactor.info.usecase.GetAccountUseCase
import com.talviren.account.domain.interactor.logout.usecase.LogoutUseCase

internal class ProfileViewModelFactory(
    private val application: Application,
    private val getAccountUseCase: GetAccountUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val trackViewScreenUseCase: TrackViewScreenUseCase,
    private val trackEventUseCase: TrackEventUseCase,
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * The modelClass argument is not inspected: a ProfileViewModel is always returned and cast to
     * T without a check, so callers must request ProfileViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ProfileViewModel(
            application,
            getAccountUseCase,
            logoutUseCase,
            trackViewScreenUseCase,
            trackEventUseCase,
        ) as T
}
