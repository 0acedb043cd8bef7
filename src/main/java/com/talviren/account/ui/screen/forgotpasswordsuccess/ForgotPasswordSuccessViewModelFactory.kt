/*
 * Builds ForgotPasswordSuccessViewModel for ViewModelProvider, leaving the coroutine context
 * provider at its default.
 */
package com.talviren.account.ui.screen.forgotpasswordsuccess

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase

internal class ForgotPasswordSuccessViewModelFactory(
    private val application: Application,
    private val trackViewScreenUseCase: TrackViewScreenUseCase,
    private val trackEventUseCase: TrackEventUseCase
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * modelClass is ignored, so every request yields a ForgotPasswordSuccessViewModel cast
     * unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Named arguments keep the tracking use cases matched to their parameters while
        // contextProvider is left out.
        return ForgotPasswordSuccessViewModel(
            application,
            trackViewScreenUseCase = trackViewScreenUseCase,
            trackEventUseCase = trackEventUseCase
        ) as T
    }
}
