package profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.account.GetAccountUseCase
import app.session.LogoutUseCase
import state.BaseViewModel
import app.state.ContextProvider
import account2.AnalyticsScreen
import account2.LoadState
import event.ProfileTracker
import analytics.track.TrackEventUseCase
import analytics.track.TrackViewScreenUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ProfileViewModel(
    application: Application,
    private val getAccountUseCase: GetAccountUseCase,
    private val logoutUseCase: LogoutUseCase,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: ContextProvider = ContextProvider()
) : BaseViewModel(
    application,
    trackViewScreenUseCase,
    trackEventUseCase,
    contextProvider
) {
    /**
     * Carries the account uuid, not an email, despite the fragment handler's name.
     */
    val accountLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    val profileTracker: ProfileTracker by lazy {
        ProfileTracker()
    }

    override fun trackScreen() {
        trackView(AnalyticsScreen.PageScreen.Settings)
    }

    /**
     * Try to get Account with useCase.
     */
    fun loadAccount() {
        viewModelScope.launch {
            // The lookup runs on the IO context; any state other than Completed is ignored and
            // leaves the value unchanged.
            val loadState = withContext(contextProvider.io) { getAccountUseCase.getAccount() }

            if (loadState is LoadState.Completed) {
                accountLiveData.value = loadState.data.uuid
            }
        }
    }

    /**
     * Try to log out the current user from the app.
     */
    fun logout() {
        viewModelScope.launch {
            // Only a Completed logout fires the tracker event, which is what closes the screen; a
            // failed logout leaves the user here with no feedback.
            if (withContext(contextProvider.io) { logoutUseCase.logout() } is LoadState.Completed) {
                profileTracker.trackLogout()
            }
        }
    }
}
