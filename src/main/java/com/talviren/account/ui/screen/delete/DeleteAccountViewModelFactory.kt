/*
 * Builds DeleteAccountViewModel for ViewModelProvider, handing it the application and the four use
 * cases it holds; the view model's contextProvider keeps its default.
 */
package com.talviren.account.ui.screen.delete

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.interactor.delete.usecase.DeleteAccountUseCase
import com.talviren.account.domain.interactor.info.usecase.GetAccountUseCase

internal class DeleteAccountViewModelFactory(
    private val application: Application,
    private val getAccountUseCase: GetAccountUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val trackViewScreenUseCase: TrackViewScreenUseCase,
    private val trackEventUseCase: TrackEventUseCase
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is not consulted, and a DeleteAccountViewModel is always returned, cast unchecked
     * to T. This factory therefore suits only requests for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) = DeleteAccountViewModel(
        application = application,
        getAccountUseCase = getAccountUseCase,
        deleteAccountUseCase = deleteAccountUseCase,
        trackViewScreenUseCase = trackViewScreenUseCase,
        trackEventUseCase = trackEventUseCase
    ) as T
}
