/*
 * Runs an email and password login through the repository for the configured brand and reports the
 * outcome as auth events. A completed state sends a success event and tracks an analytics screen.
 * A failed state sends a failure event with its cause, and other states send nothing. Invalid
 * fields passed to onEvent produce the same failure event.
 */
package app.login2

import account.AccountSession
import account.AuthEvent
import validation.InvalidFields
import interactor.BaseInteractor
import account2.AnalyticsScreen
import account2.LoadState
import repository.UserRepository
import config.AccountConfig

class LoginInteractor(
    private val userRepository: UserRepository,
    callbackManager: AccountSession,
    private val rfAccountConfiguration: AccountConfig
) : interactor.BaseInteractor(rfAccountConfiguration.coroutineScope, callbackManager) {

    override suspend fun login(email: String, password: String): LoadState<*> {
        // also hands back the repository's state unchanged; the when block only adds side effects.
        return userRepository.login(email, password, rfAccountConfiguration.brand).also {
            when (it) {
                is LoadState.Completed -> {
                    sendEvent(AuthEvent.AuthResult.RegisterSuccess(email))
                    trackScreen(AnalyticsScreen.ValidationScreen.ValidateRegister)
                }

                is LoadState.Failed -> {
                    sendEvent(AuthEvent.AuthResult.RegisterFailure(it.failure))
                    it.failure
                }

                else -> {
                    //nothing
                }
            }
        }
    }

    override suspend fun onEvent(invalidFields: InvalidFields) {
        sendEvent(AuthEvent.AuthResult.RegisterFailure(invalidFields))
    }
}
