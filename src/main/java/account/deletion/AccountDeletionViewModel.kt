package account.deletion

import account.deletion.state.AccountDeletionError
import account.deletion.state.DeletionStatus
import account2.Account
import account2.UseCaseResult
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.account.GetAccountUseCase
import app.account.delete.DeleteAccountUseCase
import analytics.track.TrackEventUseCase
import analytics.track.TrackViewScreenUseCase
import app.state.ContextProvider
import app.state.StateViewModel
import common.LoadState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import validation.ValidationResult

class AccountDeletionViewModel(
    application: Application,
    private val getAccountUseCase: GetAccountUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: ContextProvider = ContextProvider(),
) : StateViewModel(application, trackViewScreenUseCase, trackEventUseCase, contextProvider) {

    val accountLiveData by lazy { MutableLiveData<String>() }

    val statusLiveData by lazy { MutableLiveData<DeletionStatus>() }

    val errorLiveData by lazy { MutableLiveData<AccountDeletionError?>() }

    private var loading: LoadState = LoadState.IDLE

    /**
     * The account starts loading as soon as the view model is built.
     */
    init {
        loadAccount()
    }

    /**
     * Failures that reach this handler are reported as an Unknown error with ERROR status, on top
     * of the base handling.
     */
    override fun handleException(e: Throwable) {
        super.handleException(e)
        errorLiveData.value = AccountDeletionError.Unknown
        statusLiveData.value = DeletionStatus.ERROR
    }

    override fun onCleared() {}

    fun deleteAccount() {
        statusLiveData.value = DeletionStatus.LOADING
        viewModelScope.launch {
            // Holds the LOADING status for at least 1.5 seconds (1500 ms) before the delete
            // request is sent.
            delay(LOADING_DELAY)
            withContext(contextProvider().io()) {
                deleteAccountUseCase.deleteAccount()
            }.apply {
                // After withContext returns, this runs back on the launching context, so the
                // LiveData values are set there rather than on the IO dispatcher.
                handleDeleteResult(this)
            }
        }
    }

    fun handleDeleteResult(result: UseCaseResult) {
        when (result) {
            is UseCaseResult.Failed -> {
                val failure = result.failure
                // A Valid failure maps to Validated, and every other failure maps to Unknown; in
                // every case the status then becomes ERROR.
                when (failure) {
                    is ValidationResult.Valid -> {
                        errorLiveData.value = AccountDeletionError.Validated
                    }
                    is ValidationResult.Unvalidated -> {
                        errorLiveData.value = AccountDeletionError.Unknown
                    }
                    else -> {
                        errorLiveData.value = AccountDeletionError.Unknown
                    }
                }
                statusLiveData.value = DeletionStatus.ERROR
            }
            is UseCaseResult.Completed -> {
                statusLiveData.value = DeletionStatus.SUCCEED
            }
        }
    }

    fun showDeleteConfirmation() {
        statusLiveData.value = DeletionStatus.CONFIRMATION
    }

    /**
     * Clears the error together with the status so that an old error is not shown again.
     */
    fun resetDeleteState() {
        statusLiveData.value = DeletionStatus.IDLE
        errorLiveData.value = null
    }

    private fun loadAccount() {
        viewModelScope.launch {
            withContext(contextProvider().io()) {
                getAccountUseCase.getAccount()
            }.apply {
                // Only a Completed result sets the account; any other result leaves
                // accountLiveData unset.
                when (this) {
                    is UseCaseResult.Completed -> {
                        // The cast throws if the result data is not an Account.
                        accountLiveData.value = (this.data as Account).uuid
                    }
                }
            }
        }
    }

    companion object {
        const val LOADING_DELAY = 1500L
    }
}
