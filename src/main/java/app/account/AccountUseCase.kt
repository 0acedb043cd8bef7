/*
 * Holds a user repository and logger, passing the session to BaseUseCase; it declares no methods.
 */
package app.account

import account3.AccountLogger
import account.AccountSession
import usecase.BaseUseCase
import user.UserRepository

class AccountUseCase(
    private val userRepository: UserRepository,
    private val logger: AccountLogger,
    callbackManager: AccountSession,
) : BaseUseCase(callbackManager) {
}
