/*
 * Builds ProfileViewModel from the application and the four use cases it was given, for
 * ViewModelProviders to call when no instance exists yet.
 */
package profile

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talviren.account.domain.interactor.info.usecase.GetAccountUseCase
import com.talviren.account.domain.interactor.logout.usecase.LogoutUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase

internal class ProfileViewModelFactory(
    private val application: Application,
    private val getAccountUseCase: GetAccountUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val trackViewScreenUseCase: TrackViewScreenUseCase,
    private val trackEventUseCase: TrackEventUseCase
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is ignored and the cast is unchecked, so this factory must only be asked for
     * ProfileViewModel; the view model keeps its default CoroutineContextProvider.
     */
    override fun <ViewModelClass : ViewModel> create(modelClass: Class<ViewModelClass>): ViewModelClass {
        return ProfileViewModel(
            application,
            getAccountUseCase,
            logoutUseCase,
            trackViewScreenUseCase,
            trackEventUseCase
        ) as ViewModelClass
    }
}
