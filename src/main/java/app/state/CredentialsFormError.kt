/*
 * Sealed set of singleton events that the view model writes to eventLiveData. Each nested sealed
 * group holds a single object.
 */
package app.state

/**
 * Every case is an object, so observers can compare by identity and a when over this type can be
 * exhaustive.
 */
sealed class CredentialsFormError {
    object ErrorEvent : CredentialsFormError()
    object ValidEvent : CredentialsFormError()
    object CompletedEvent : CredentialsFormError()
    object VerifiedEvent : CredentialsFormError()

    sealed class ProgressEvent : CredentialsFormError() {
        object ProgressShownEvent : ProgressEvent()
    }

    object CancelEvent : CredentialsFormError()

    sealed class ContentEvent : CredentialsFormError() {
        object ContentShownEvent : ContentEvent()
    }

    sealed class NavigationEvent : CredentialsFormError() {
        object NavigationTargetEvent : NavigationEvent()
    }

    object SuccessEvent : CredentialsFormError()
    object RetryEvent : CredentialsFormError()

    sealed class ActionEvent : CredentialsFormError() {
        object ActionConfirmedEvent : ActionEvent()
    }

}
