/*
 * Turns the outcome of a credentials form submission into UI state that views observe.
 * onValidateCredentialsClick sets LOADING, runs the injected use case on the io context, then
 * passes the result to handleResult. handleResult either maps the failure to a
 * CredentialsFormErrorStatus and sets ERROR, or sets SUCCEED on completion. Validation failures
 * are handled per field: each field either gets a status or fires a clear event. Exceptions thrown
 * by the use case skip handleResult and reach onFetchError instead, and resetStatesLiveData
 * returns both states to idle with no error.
 */
package com.talviren.account.ui.base

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.talviren.account.domain.error.CredentialsFormFailure
import com.talviren.account.domain.error.Failure
import com.talviren.account.domain.error.FieldValidationErrors
import com.talviren.account.domain.error.ForgotPasswordFailure
import com.talviren.account.domain.error.RfAccountAPIFailure
import com.talviren.account.domain.error.SetPasswordFailure
import com.talviren.account.domain.error.ValidationError
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.interactor.base.BaseCredentialsFormUseCase
import com.talviren.account.domain.interactor.base.model.BaseFormFields
import com.talviren.account.domain.model.RfAccount
import com.talviren.account.domain.model.RfAccountResultAsync
import com.talviren.account.ui.model.Status
import com.talviren.account.ui.util.mvvm.MutableLiveEmptyEvent

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal abstract class BaseCredentialsFormViewModel<U : BaseCredentialsFormUseCase>(
    application: Application,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: CoroutineContextProvider = CoroutineContextProvider(),
    private val baseCredentialsUseCase: U
) : BaseViewModel(application, trackViewScreenUseCase, trackEventUseCase, contextProvider) {

    /**
     * Each LiveData is created on first access through lazy, and the same instance is then shared
     * by the ViewModel and every observer.
     */
    val statusStateLiveData by lazy { MutableLiveData<Status>() }

    /**
     * Nullable so that resetStatesLiveData can remove a shown error by setting null.
     */
    val errorStateLiveData by lazy { MutableLiveData<CredentialsFormErrorStatus?>() }

    /**
     * Fired for a field that has no recognised validation error, so the view can drop that field's
     * earlier error.
     */
    val clearFirstFieldEvent by lazy { MutableLiveEmptyEvent() }
    val clearSecondFieldEvent by lazy { MutableLiveEmptyEvent() }

    init {
        Status.IDLE
    }

    /**
     * Handle a [RfAccountAPIFailure] and a post the right [CredentialsFormErrorStatus] according to it
     */
    private fun handleApiError(failure: RfAccountAPIFailure) {
        // Only the listed API failures get a specific status; any other RfAccountAPIFailure falls
        // back to UnknownError.
        when (failure) {
            is RfAccountAPIFailure.Login.MailOrPasswordInvalid ->
                errorStateLiveData.setValue(CredentialsFormErrorStatus.Login.MailOrPasswordInvalid)
            is RfAccountAPIFailure.Forms.Register.MailAlreadyExists ->
                errorStateLiveData.setValue(CredentialsFormErrorStatus.Register.EmailAlreadyExists)
            is RfAccountAPIFailure.Forms.PasswordSameAsEmail ->
                errorStateLiveData.setValue(CredentialsFormErrorStatus.Password.SameAsEmail)
            is RfAccountAPIFailure.ForgotPassword.UserNotFound ->
                errorStateLiveData.setValue(CredentialsFormErrorStatus.ForgotPassword.UserNotFound)
            is RfAccountAPIFailure.Forms.SetPassword.PasswordInvalid ->
                errorStateLiveData.setValue(CredentialsFormErrorStatus.Password.Invalid)
            is RfAccountAPIFailure.Forms.SetPassword.UserNotFound ->
                errorStateLiveData.setValue(CredentialsFormErrorStatus.ChangePassword.UserNotFound)
            else ->
                errorStateLiveData.setValue(CredentialsFormErrorStatus.UnknownError)
        }
    }

    /**
     * Handle a [FieldValidationErrors] and a post the right [CredentialsFormErrorStatus] according to it
     */
    private fun handleValidationError(errors: FieldValidationErrors) {
        // The first field is checked against both email and password errors, and each maps to the
        // generic FirstField missing or invalid status.
        when (errors.firstFieldError) {
            is ValidationError.EmailEmpty ->
                errorStateLiveData.setValue(CredentialsFormErrorStatus.FirstFieldMissing)
            is ValidationError.EmailInvalid ->
                errorStateLiveData.setValue(CredentialsFormErrorStatus.FirstFieldInvalid)
            is ValidationError.PasswordEmpty ->
                errorStateLiveData.setValue(CredentialsFormErrorStatus.FirstFieldMissing)
            is ValidationError.PasswordInvalid ->
                errorStateLiveData.setValue(CredentialsFormErrorStatus.FirstFieldInvalid)
            else -> clearFirstFieldEvent.fire()
        }

        // This check runs after the first one, so when both fields fail, the second field's status
        // is the last value set; for example, EmailEmpty plus PasswordInvalid leaves
        // SecondFieldInvalid as the latest error.
        when (errors.secondFieldError) {
            is ValidationError.PasswordEmpty ->
                errorStateLiveData.setValue(CredentialsFormErrorStatus.SecondFieldMissing)
            is ValidationError.PasswordInvalid ->
                errorStateLiveData.setValue(CredentialsFormErrorStatus.SecondFieldInvalid)
            else -> clearSecondFieldEvent.fire()
        }
    }

    /**
     * Handle a [RfAccountResultAsync] and post the right status
     */
    fun handleResult(result: RfAccountResultAsync<RfAccount, Failure>) {
        when (result) {
            is RfAccountResultAsync.Failed -> {
                // Validation failures go to per-field handling, and API failures from the three
                // form kinds go to handleApiError. A failure that matches no branch sets no error
                // status.
                when (val failure = result.failure) {
                    is CredentialsFormFailure.Validation ->
                        handleValidationError((result.failure as CredentialsFormFailure.Validation).validationErrors)
                    is CredentialsFormFailure.API ->
                        handleApiError((result.failure as CredentialsFormFailure.API).apiError)
                    is ForgotPasswordFailure.API ->
                        handleApiError((result.failure as ForgotPasswordFailure.API).apiError)
                    is SetPasswordFailure.API ->
                        handleApiError((result.failure as SetPasswordFailure.API).apiError)
                    is Failure.Network ->
                        errorStateLiveData.setValue(CredentialsFormErrorStatus.NetworkError)
                    is Failure.Server ->
                        errorStateLiveData.setValue(CredentialsFormErrorStatus.UnknownError)
                    else -> Unit
                }
                // ERROR is set for every failure, after the error status, so an observer reacting
                // to ERROR already finds the matching error in errorStateLiveData.
                statusStateLiveData.setValue(Status.ERROR)
            }
            is RfAccountResultAsync.Completed -> statusStateLiveData.setValue(Status.SUCCEED)
        }
    }

    override fun onFetchError(e: Throwable?) {
        super.onFetchError(e)
        // Unlike the setValue calls elsewhere, these postValue updates are queued to the main
        // thread rather than applied at once.
        statusStateLiveData.postValue(Status.ERROR)
        errorStateLiveData.postValue(CredentialsFormErrorStatus.UnknownError)
    }

    /**
     * Called when ValidateCredentials button is clicked
     */
    fun onValidateCredentialsClick(formFields: BaseFormFields) {
        // setValue needs the main thread, which the scope's main context provides both for LOADING
        // and for handleResult once withContext returns.
        viewModelScope.launch {
            statusStateLiveData.setValue(Status.LOADING)

            // Only the use case runs on the io context. If it throws, handleResult is skipped and
            // the scope's exception handler calls onFetchError, which gives ERROR with
            // UnknownError.
            val result = withContext(contextProvider.io) {
                baseCredentialsUseCase.execute(formFields)
            }

            handleResult(result)
        }
    }

    /**
     * Reset the status and error LiveData states
     */
    fun resetStatesLiveData() {
        // Returns to the initial idle state, and the null error removes any shown error status,
        // for example after the view has consumed a result.
        statusStateLiveData.setValue(Status.IDLE)
        errorStateLiveData.setValue(null)
    }
}
