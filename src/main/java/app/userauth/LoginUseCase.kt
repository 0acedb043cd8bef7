/*
 * Logs in with email and password on top of BaseLoginInteractor. It reports the repository's
 * outcome as an account event and returns that result unchanged. Completed emits LoginSuccess,
 * then tracks the ValidateLogin screen. Failed emits LoginFailure with its failure. Any other
 * LoadState emits nothing. Validation errors reuse the same LoginFailure event.
 */
package app.userauth

import account.AccountSession
import account.AuthEvent.AccountActionResult
import account2.AnalyticsScreen
import account2.LoadState
import account3.AccountLogger
import app.login3.BaseLoginInteractor
import user.UserRepository
import validation.InvalidFields

class LoginUseCase(
    private val userRepository: UserRepository,
    logger: AccountLogger,
    callbackManager: AccountSession,
) : BaseLoginInteractor(
    logger,
    callbackManager,
) {
    override suspend fun loginWithEmailAndPassword(email: String, password: String): LoadState<*> {
        val result = userRepository.login(email, password)

        if (result is LoadState.Completed) {
            emit(AccountActionResult.LoginSuccess(email = email))
            trackScreen(screen = AnalyticsScreen.ValidationScreen.ValidateLogin)
        } else if (result is LoadState.Failed) {
            emit(AccountActionResult.LoginFailure(result.failure))
        }

        // Returned in every case, so callers also see states other than Completed or Failed.
        return result
    }

    override suspend fun handleValidationError(invalidFields: InvalidFields) {
        emit(AccountActionResult.LoginFailure(invalidFields))
    }
}
