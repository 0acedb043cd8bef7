/*
 * Logs a user in by username with the brand from AccountConfig and reports the outcome to the
 * session as auth events, returning the repository's LoadState unchanged. Validation failures
 * passed to submitResult are reported through the same ForgotPasswordFailure event as a failed
 * login.
 */
package app.login

import interactor.BaseInteractor
import user.UserRepository
import account.AccountSession
import account.AuthEvent
import account2.LoadState
import validation.InvalidFields
import configuration.AccountConfig

class AccountLoginInteractor(
    private val userRepository: UserRepository,
    callbackManager: AccountSession,
    private val rfAccountConfiguration: AccountConfig
) : BaseInteractor(
    logger = rfAccountConfiguration.logger,
    callbackManager = callbackManager
) {

    override suspend fun loginWithAccount(username: String): LoadState {
        return userRepository.loginWithBrand(
            username = username,
            brand = rfAccountConfiguration.brand
        ).also {
            // Completed dispatches Dismissed, Failed carries its failure into
            // ForgotPasswordFailure, and any other state dispatches nothing.
            when (it) {
                is LoadState.Completed -> dispatch(AuthEvent.AuthResult.Dismissed)
                is LoadState.Failed -> dispatch(AuthEvent.AuthResult.ForgotPasswordFailure(it.failure))
                else -> Unit
            }
        }
    }

    override suspend fun submitResult(invalidFields: InvalidFields) {
        dispatch(AuthEvent.AuthResult.ForgotPasswordFailure(invalidFields))
    }
}
