/*
 * Drives the delete-account screen through LiveData: on creation it loads the account email, and
 * the UI then moves the status through CONFIRMATION, LOADING and finally SUCCEED or ERROR. Use
 * cases run on contextProvider.io via withContext, and their results are written back inside
 * viewModelScope coroutines, which run on the main thread where LiveData.value may be set.
 * errorStateLiveData carries the kind of failure alongside the ERROR status, and
 * resetStatesLiveData returns both to their idle values.
 */
package com.talviren.account.ui.screen.delete

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talviren.account.domain.error.Failure
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.interactor.delete.usecase.DeleteAccountUseCase
import com.talviren.account.domain.interactor.info.usecase.GetAccountUseCase
import com.talviren.account.domain.model.RfAccountResultAsync
import com.talviren.account.ui.base.BaseViewModel
import com.talviren.account.ui.base.CoroutineContextProvider
import com.talviren.account.ui.screen.delete.model.DeleteAccountErrorStatus
import com.talviren.account.ui.screen.delete.model.DeleteAccountStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DeleteAccountViewModel(
    application: Application,
    private val getAccountUseCase: GetAccountUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: CoroutineContextProvider = CoroutineContextProvider()
) : BaseViewModel(application, trackViewScreenUseCase, trackEventUseCase, contextProvider) {

    /**
     * Created lazily on first read; it has no value until one of the methods below sets a status.
     */
    val statusStateLiveData by lazy { MutableLiveData<DeleteAccountStatus>() }
    /**
     * Null means there is no error to show; it is set before statusStateLiveData turns ERROR and
     * cleared by resetStatesLiveData.
     */
    val errorStateLiveData by lazy { MutableLiveData<DeleteAccountErrorStatus?>() }
    val emailLiveData by lazy { MutableLiveData<String>() }

    init {
        getEmail()
    }

    /**
     * Only a Completed result updates emailLiveData; a failed lookup leaves it empty and shows no
     * error.
     */
    private fun getEmail() {
        viewModelScope.launch {
            val accountResult = withContext(contextProvider.io) { getAccountUseCase.execute() }
            if (accountResult is RfAccountResultAsync.Completed)
                emailLiveData.value = accountResult.data.email
        }
    }

    /**
     * The status becomes LOADING synchronously, before the coroutine starts, so the loading state
     * appears at once. The delete call then waits DISPLAY_DELAY_LOADING (1,500 ms) first, so
     * loading is shown for at least that long.
     */
    fun deleteAccount() {
        statusStateLiveData.value = DeleteAccountStatus.LOADING
        viewModelScope.launch {
            delay(DISPLAY_DELAY_LOADING)
            val result = withContext(contextProvider.io) {
                deleteAccountUseCase.execute()
            }
            handleResult(result)
        }
    }

    /**
     * On failure the error value is written before the status, so an observer reacting to ERROR
     * already finds the matching error.
     */
    fun handleResult(result: RfAccountResultAsync<Unit, Failure>) {
        when (result) {
            is RfAccountResultAsync.Completed -> {
                statusStateLiveData.value = DeleteAccountStatus.SUCCEED
            }
            is RfAccountResultAsync.Failed -> {
                // Only Failure.Network gets its own error; Failure.Server and every other failure
                // map to UnknownError.
                when (result.failure) {
                    is Failure.Network -> errorStateLiveData.value =
                        DeleteAccountErrorStatus.NetworkError
                    is Failure.Server -> {
                        // server error
                        errorStateLiveData.value = DeleteAccountErrorStatus.UnknownError
                    }
                    else -> {
                        // any other failure
                        errorStateLiveData.value = DeleteAccountErrorStatus.UnknownError
                    }
                }
                statusStateLiveData.value = DeleteAccountStatus.ERROR
            }
        }
    }

    /**
     * Only asks the UI to confirm; nothing is deleted until deleteAccount is called.
     */
    fun onDeleteAccountButtonClick() {
        statusStateLiveData.value = DeleteAccountStatus.CONFIRMATION
    }

    override fun trackViewScreen() {
        // Not implemented
    }

    /**
     * The base handling runs first, then any fetch error is shown as UnknownError with ERROR
     * status.
     */
    override fun onFetchError(throwable: Throwable?) {
        super.onFetchError(throwable)
        errorStateLiveData.value = DeleteAccountErrorStatus.UnknownError
        statusStateLiveData.value = DeleteAccountStatus.ERROR
    }

    /**
     * LiveData redelivers its last value to new observers, so resetting here stops an old ERROR or
     * SUCCEED from being shown again.
     */
    fun resetStatesLiveData() {
        statusStateLiveData.value = DeleteAccountStatus.IDLE
        errorStateLiveData.value = null
    }

    companion object {
        /**
         * Milliseconds, since delay takes its Long argument in ms.
         */
        private const val DISPLAY_DELAY_LOADING = 1_500L
    }
}
