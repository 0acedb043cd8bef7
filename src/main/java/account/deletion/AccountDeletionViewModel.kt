/*
 * Runs an account deletion screen's state. Building it starts loading the account in the
 * background and publishes the email. deleteAccount shows LOADING, waits LOADING_DELAY, runs the
 * delete use case on the IO context, then hands the result to handleDeleteResult. The screen state
 * lives in statusLiveData and errorLiveData. showDeleteConfirmation, resetDeleteState and
 * onFetchError each write directly to one or both of them.
 */
package account.deletion

import com.talviren.account.domain.error.Failure
import com.talviren.account.domain.model.RfAccount
import com.talviren.account.domain.model.RfAccountResultAsync
import com.talviren.account.ui.screen.delete.model.DeleteAccountErrorStatus
import com.talviren.account.ui.screen.delete.model.DeleteAccountStatus
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.talviren.account.domain.interactor.info.usecase.GetAccountUseCase
import com.talviren.account.domain.interactor.delete.usecase.DeleteAccountUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.ui.base.BaseViewModel
import com.talviren.account.ui.base.CoroutineContextProvider
import com.talviren.account.ui.model.Status
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AccountDeletionViewModel(
    application: Application,
    private val getAccountUseCase: GetAccountUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: CoroutineContextProvider = CoroutineContextProvider(),
) : BaseViewModel(application, trackViewScreenUseCase, trackEventUseCase, contextProvider) {

    val accountLiveData by lazy { MutableLiveData<String>() }

    val statusLiveData by lazy { MutableLiveData<DeleteAccountStatus>() }

    val errorLiveData by lazy { MutableLiveData<DeleteAccountErrorStatus?>() }

    private var loading: Status = Status.IDLE

    init {
        // Runs during construction, so creating the view model starts the account fetch before any
        // observer is attached.
        loadAccount()
    }

    override fun onFetchError(e: Throwable?) {
        super.onFetchError(e)
        // Any fetch error gets the same UnknownError and ERROR pair as a non-network delete
        // failure.
        errorLiveData.value = DeleteAccountErrorStatus.UnknownError
        statusLiveData.value = DeleteAccountStatus.ERROR
    }

    override fun onCleared() {}

    override fun trackViewScreen() {
        // This screen reports no view.
    }

    fun deleteAccount() {
        statusLiveData.value = DeleteAccountStatus.LOADING
        viewModelScope.launch {
            // Keeps LOADING visible for at least 1500 ms before the delete request starts.
            delay(LOADING_DELAY)
            // Only the use case call runs on the IO context; withContext returns its result to the
            // launching scope, where the LiveData values are set.
            withContext(contextProvider.io) {
                deleteAccountUseCase.execute()
            }.apply {
                handleDeleteResult(this)
            }
        }
    }

    /**
     * Example: Failed carrying Failure.Network sets NetworkError, then ERROR; Completed sets only
     * SUCCEED and leaves any earlier error value in place.
     */
    fun handleDeleteResult(result: RfAccountResultAsync<Unit, Failure>) {
        when (result) {
            is RfAccountResultAsync.Failed -> {
                val failure = result.failure
                // A Network failure maps to NetworkError, and every other failure maps to UnknownError; in
                // every case the status then becomes ERROR.
                when (failure) {
                    is Failure.Network -> {
                        errorLiveData.value = DeleteAccountErrorStatus.NetworkError
                    }
                    is Failure.Server -> {
                        errorLiveData.value = DeleteAccountErrorStatus.UnknownError
                    }
                    else -> {
                        errorLiveData.value = DeleteAccountErrorStatus.UnknownError
                    }
                }
                // Written after the error value, so an observer reacting to ERROR can already read
                // which error occurred.
                statusLiveData.value = DeleteAccountStatus.ERROR
            }
            is RfAccountResultAsync.Completed -> {
                statusLiveData.value = DeleteAccountStatus.SUCCEED
            }
        }
    }

    fun showDeleteConfirmation() {
        statusLiveData.value = DeleteAccountStatus.CONFIRMATION
    }

    /**
     * Clearing to null is why errorLiveData holds a nullable type.
     */
    fun resetDeleteState() {
        statusLiveData.value = DeleteAccountStatus.IDLE
        errorLiveData.value = null
    }

    /**
     * A result that is not Completed leaves accountLiveData without a value, so no email is shown.
     */
    private fun loadAccount() {
        viewModelScope.launch {
            withContext(contextProvider.io) {
                getAccountUseCase.execute()
            }.apply {
                when (this) {
                    is RfAccountResultAsync.Completed -> {
                        // The cast throws if the result data is not an RfAccount.
                        accountLiveData.value = (this.data as RfAccount).email
                    }
                    else -> Unit
                }
            }
        }
    }

    companion object {
        const val LOADING_DELAY = 1500L
    }
}
