/*
 * Submits form fields through a credentials use case and turns the outcome into a load state and a
 * form event on LiveData. submitForm sets LOADING on the main context, runs submit on the default
 * context, then calls handleResult back on the main context. A failure goes one of two ways: a
 * two-part validation status goes to handleValidationResult, and a previous AuthState goes to
 * handleAccountServerState, which maps it to one event. Errors caught by the parent's coroutine
 * handler arrive through logError, which posts ERROR and ErrorEvent. resetState returns to IDLE
 * and clears the event.
 */
package app.state

import analytics.track.TrackEventUseCase
import analytics.track.TrackViewScreenUseCase
import credentials.BaseCredentialsUseCase
import domain.CredentialsResult
import form.FormFields
import ui.LoadState
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.app.Application
import androidx.lifecycle.MutableLiveData
import livedata.SingleLiveEvent
import validation.AuthFailure
import validation.AuthState
import validation.FieldError
import validation.FieldValidationErrors
import validation.InvalidFields
import validation.ValidationFailure
import validation.ValidationResult
import validation.ValidationStatus

abstract class BaseViewModel(
    application: Application,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: ContextProvider,
    private val baseCredentialsUseCase: BaseCredentialsUseCase,
) : BaseViewModel2(application, trackViewScreenUseCase, trackEventUseCase, contextProvider) {
    val stateLiveData by lazy { MutableLiveData<LoadState>() }
    val eventLiveData by lazy { MutableLiveData<CredentialsFormError?>() }
    val errorEvents: SingleLiveEvent<Unit> by lazy { SingleLiveEvent() }
    val successEvents: SingleLiveEvent<Unit> by lazy { SingleLiveEvent() }

    override fun logError(e: Throwable?) {
        super.logError(e)
        // postValue may be called from any thread, while assigning value must happen on the main
        // thread.
        stateLiveData.postValue(LoadState.ERROR)
        eventLiveData.postValue(CredentialsFormError.ErrorEvent)
    }

    /**
     * Assigns value directly, so it must run on the main thread. Completed sets SUCCEED and leaves
     * eventLiveData as it was.
     */
    fun handleResult(result: CredentialsResult) {
        when (result) {
            is CredentialsResult.Failed -> {
                // ServerDown yields CancelEvent and NoInternet yields ErrorEvent. The other three
                // kinds are mapped from the AuthState they carry.
                when (val status = result.failure) {
                    is FieldValidationErrors -> {
                        handleValidationResult(status.validationStatus)
                    }
                    is FieldError -> handleAccountServerState(status.previousState)
                    is InvalidFields -> handleAccountServerState(status.previousState)
                    is AuthFailure -> handleAccountServerState(status.previousState)
                    is ValidationFailure.ServerDown -> eventLiveData.value = CredentialsFormError.CancelEvent
                    is ValidationFailure.NoInternet -> eventLiveData.value = CredentialsFormError.ErrorEvent
                }
                // Every failure branch ends here, so ERROR is set after the event.
                stateLiveData.value = LoadState.ERROR
            }
            is CredentialsResult.Completed -> stateLiveData.value = LoadState.SUCCEED
        }
    }

    /**
     * Any state not listed falls back to ErrorEvent.
     */
    private fun handleAccountServerState(status: AuthState) {
        when (status) {
            is AuthState.Content.Shown -> eventLiveData.value = CredentialsFormError.ContentEvent.ContentShownEvent
            is AuthState.Progress.Loading.Shown -> eventLiveData.value = CredentialsFormError.ProgressEvent.ProgressShownEvent
            is AuthState.Progress.Online -> eventLiveData.value = OnlineEvent
            is AuthState.Navigation.Target -> eventLiveData.value = CredentialsFormError.NavigationEvent.NavigationTargetEvent
            is AuthState.Progress.Offline.Enroll -> eventLiveData.value = EnrollEvent
            is AuthState.Progress.Offline.Pairing -> eventLiveData.value = CredentialsFormError.ActionEvent.ActionConfirmedEvent
            else -> {
                eventLiveData.value = CredentialsFormError.ErrorEvent
            }

        }
    }

    /**
     * Checks both halves in turn. For the first, Accepted or Confirmed gives SuccessEvent,
     * Rejected or Declined gives RetryEvent, and anything else fires errorEvents.
     */
    private fun handleValidationResult(statusPair: ValidationResult) {

        when (statusPair.first) {
            is ValidationStatus.Accepted -> eventLiveData.value = CredentialsFormError.SuccessEvent
            is ValidationStatus.Rejected -> eventLiveData.value = CredentialsFormError.RetryEvent
            is ValidationStatus.Confirmed -> eventLiveData.value = CredentialsFormError.SuccessEvent
            is ValidationStatus.Declined -> eventLiveData.value = CredentialsFormError.RetryEvent
            else -> errorEvents.call()
        }

        // Always runs after the first check, so its event overwrites the first one. For example,
        // (Accepted, Confirmed) sets SuccessEvent and then CompletedEvent. Any other second value
        // leaves the first event in place and fires successEvents.
        when (statusPair.second) {
            is ValidationStatus.Confirmed ->
                eventLiveData.value = CredentialsFormError.CompletedEvent
            is ValidationStatus.Declined ->
                eventLiveData.value = CredentialsFormError.VerifiedEvent
            else -> successEvents.call()
        }
    }

    fun submitForm(formFields: FormFields) {
        // If submit throws, the exception goes to the scope's handler and then to logError, so the
        // state becomes ERROR instead of reaching handleResult.
        scope.launch {
            stateLiveData.value = LoadState.LOADING
            val result = withContext(contextProvider.defaultScope) {
                baseCredentialsUseCase.submit(formFields)
            }
            handleResult(result)
        }
    }

    fun resetState() {
        stateLiveData.value = LoadState.IDLE
        // LiveData hands its latest value to new observers, so null keeps a later observer from
        // receiving the previous event.
        eventLiveData.value = null
    }
}
