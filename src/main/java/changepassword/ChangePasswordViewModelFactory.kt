/*
 * Creates the change-password view model for the Android lifecycle framework from the application
 * and use cases that the factory holds.
 */
package changepassword

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.interactor.password.usecase.ChangePasswordUseCase

internal class ChangePasswordViewModelFactory(
    private val application: Application,
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val trackViewScreenUseCase: TrackViewScreenUseCase,
    private val trackEventUseCase: TrackEventUseCase
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * create ignores modelClass and always builds a ChangePasswordViewModel, so callers must
     * request that class or one of its supertypes for the cast to T to hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The use case is passed by name because contextProvider comes before it and keeps its
        // default.
        return ChangePasswordViewModel(
            application,
            trackViewScreenUseCase,
            trackEventUseCase,
            changePasswordUseCase = changePasswordUseCase
        ) as T
    }
}
