/*
 * Logs a user in with username and password through the repository and turns the result into
 * session events and an analytics screen hit, returning the LoadState to the caller unchanged.
 * Invalid fields from submitResult are reported as ChangePasswordFailure.
 */
package app.login

import interactor.BaseInteractor
import user.UserRepository
import account.AccountSession
import account.AuthEvent
import account2.AnalyticsScreen
import account2.LoadState
import account3.AccountLogger
import validation.InvalidFields

class LoginInteractor(
    private val userRepository: UserRepository,
    logger: AccountLogger,
    callbackManager: AccountSession
) : BaseInteractor(logger = logger, callbackManager) {

    override suspend fun performLogin(username: String, password: String) =
        userRepository.login(username, password).also {
            // On Completed, Loading is dispatched before the ValidateChangePassword screen is
            // tracked; other non-failed states produce no event.
            when (it) {
                is LoadState.Completed -> {
                    dispatch(AuthEvent.AuthResult.Loading)
                    track(AnalyticsScreen.ValidationScreen.ValidateChangePassword)
                }

                is LoadState.Failed -> dispatch(AuthEvent.AuthResult.ChangePasswordFailure(it.failure))
                else -> Unit
            }
        }

    override suspend fun submitResult(invalidFields: InvalidFields) {
        dispatch(AuthEvent.AuthResult.ChangePasswordFailure(invalidFields))
    }
}
