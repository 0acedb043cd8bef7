/*
 * Supplies the profile screen with the account e-mail and a logout-completed signal, and sends its
 * view-screen tracking through BaseViewModel's launchTrack. loadAccount and logout each run their
 * use case on contextProvider.io inside viewModelScope, then act only on a Completed result: the
 * e-mail goes into accountLiveData, or profileTracker is fired. Any other result leaves both
 * untouched, so the screen simply keeps its current state.
 */
package profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.talviren.account.domain.interactor.info.usecase.GetAccountUseCase
import com.talviren.account.domain.interactor.logout.usecase.LogoutUseCase
import com.talviren.account.ui.base.BaseViewModel
import com.talviren.account.ui.base.CoroutineContextProvider
import com.talviren.account.domain.model.RfAccountTracking
import com.talviren.account.domain.model.RfAccountResultAsync
import com.talviren.account.ui.util.mvvm.MutableLiveEmptyEvent
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ProfileViewModel(
    application: Application,
    private val getAccountUseCase: GetAccountUseCase,
    private val logoutUseCase: LogoutUseCase,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: CoroutineContextProvider = CoroutineContextProvider()
) : BaseViewModel(
    application,
    trackViewScreenUseCase,
    trackEventUseCase,
    contextProvider
) {
    /**
     * Carries the account e-mail (the stored account holds no uuid), shown as the logout summary.
     */
    val accountLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    /**
     * Fired once per successful logout; the fragment finishes its host when it sees it.
     */
    val profileTracker: MutableLiveEmptyEvent by lazy {
        MutableLiveEmptyEvent()
    }

    override fun trackViewScreen() {
        launchTrack(RfAccountTracking.ViewScreen.Profile)
    }

    /**
     * Try to get Account with useCase.
     */
    fun loadAccount() {
        viewModelScope.launch {
            // The use case runs on contextProvider.io; the result is handled back in the
            // coroutine's own context once withContext returns.
            val loadState = withContext(contextProvider.io) { getAccountUseCase.execute() }

            if (loadState is RfAccountResultAsync.Completed) {
                accountLiveData.value = loadState.data.email
            }
        }
    }

    /**
     * Try to log out the current user from the app.
     */
    fun logout() {
        viewModelScope.launch {
            // A failed logout fires nothing, so the screen stays open and the user can confirm
            // again.
            if (withContext(contextProvider.io) { logoutUseCase.execute() } is RfAccountResultAsync.Completed) {
                profileTracker.fire()
            }
        }
    }
}
