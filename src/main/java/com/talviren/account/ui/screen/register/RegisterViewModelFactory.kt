/*
 * Supplies RegisterViewModel instances to a ViewModelProvider, passing on the application, the
 * register use case and both tracking use cases it holds.
 */
package com.talviren.account.ui.screen.register

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.interactor.register.usecase.RegisterUseCase

internal class RegisterViewModelFactory(
    private val application: Application,
    private val registerUseCase: RegisterUseCase,
    private val trackViewScreenUseCase: TrackViewScreenUseCase,
    private val trackEventUseCase: TrackEventUseCase,
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * registerUseCase must be passed by name because the defaulted contextProvider comes before it
     * in RegisterViewModel's constructor. modelClass is ignored, and the result is cast to T
     * without a check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RegisterViewModel(
            application,
            trackViewScreenUseCase,
            trackEventUseCase,
            registerUseCase = registerUseCase,
        ) as T
}
