/*
 * Builds ChangePasswordViewModel for ViewModelProvider from the stored application and use cases;
 * the coroutine context provider keeps its default.
 */
package com.talviren.account.ui.screen.changepassword

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.interactor.password.usecase.ChangePasswordUseCase

internal class ChangePasswordViewModelFactory(
    private val application: Application,
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val trackViewScreenUseCase: TrackViewScreenUseCase,
    private val trackEventUseCase: TrackEventUseCase
) : AndroidViewModelFactory(application) {

    /**
     * The requested modelClass is not read, and the cast to T is unchecked, hence the suppression.
     * The named argument is needed because contextProvider, left at its default, comes before
     * changePasswordUseCase.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ChangePasswordViewModel(
        application,
        trackViewScreenUseCase,
        trackEventUseCase,
        changePasswordUseCase = changePasswordUseCase
    ) as T
}
