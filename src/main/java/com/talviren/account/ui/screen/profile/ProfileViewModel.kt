/*
 * Loads the account's email and performs logout for the profile screen. Each use case runs on
 * contextProvider.io inside viewModelScope, and the result is published on the LiveData fields the
 * fragment observes. Only Completed results are published; any other result leaves both fields
 * untouched. Screen-view tracking goes through the base class's launchTrack.
 */
package com.talviren.account.ui.screen.profile

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.talviren.account.domain.error.Failure
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.interactor.info.usecase.GetAccountUseCase
import com.talviren.account.domain.interactor.logout.usecase.LogoutUseCase
import com.talviren.account.domain.model.RfAccount
import com.talviren.account.domain.model.RfAccountResultAsync
import com.talviren.account.domain.model.RfAccountTracking
import com.talviren.account.ui.base.BaseViewModel
import com.talviren.account.ui.base.CoroutineContextProvider
import com.talviren.account.ui.util.mvvm.MutableLiveEmptyEvent

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model for the [ProfilePreferenceFragment].
 */
internal class ProfileViewModel(application: Application,
                       private val getAccountUseCase: GetAccountUseCase,
                       private val logoutUseCase: LogoutUseCase,
                       trackViewScreenUseCase: TrackViewScreenUseCase,
                       trackEventUseCase: TrackEventUseCase,
                       contextProvider: CoroutineContextProvider = CoroutineContextProvider()) : BaseViewModel(application, trackViewScreenUseCase, trackEventUseCase, contextProvider) {

    /**
     * Fired once for each logout whose result is Completed.
     */
    val logoutCompletedEvent by lazy { MutableLiveEmptyEvent() }
    val emailLiveData by lazy { MutableLiveData<String>() }

    fun getAccount() {
        viewModelScope.launch {
            // withContext runs the use case on the io context and then resumes in viewModelScope's
            // context, where the LiveData value is set.
            val resultAsync: RfAccountResultAsync<RfAccount, Failure> = withContext(contextProvider.io) {
                getAccountUseCase.execute()
            }
            // Any result other than Completed is ignored, so a failed load leaves the summary as
            // it was.
            if (resultAsync is RfAccountResultAsync.Completed) {
                emailLiveData.value = resultAsync.data.email
            }
        }
    }

    /**
     * Logs the user out, when logout is done, fire the logoutCompletedEvent.
     */
    fun logout() {
        viewModelScope.launch {
            val resultAsync: RfAccountResultAsync<Boolean, Failure> = withContext(contextProvider.io) {
                logoutUseCase.execute()
            }
            // Without a Completed result no event fires, so the profile stays open even though the
            // dialog was already dismissed.
            if (resultAsync is RfAccountResultAsync.Completed) {
                logoutCompletedEvent.fire()
            }
        }
    }

    override fun trackViewScreen() {
        // Sends the Profile view-screen value through the base helper each time the fragment
        // resumes.
        launchTrack(RfAccountTracking.ViewScreen.Profile)
    }
}
