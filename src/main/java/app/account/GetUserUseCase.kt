/*
 * Keeps a repository and logger on top of BaseUseCase with a class-based log tag, but declares no
 * operations.
 */
package app.account

import account3.AccountLogger
import account.AccountSession
import usecase.BaseUseCase
import user.UserRepository

class GetUserUseCase(
    private val userRepository: UserRepository,
    private val logger: AccountLogger,
    callbackManager: AccountSession,
) : BaseUseCase(callbackManager) {
    /**
     * The tag is computed once, from the Java class.
     */
    companion object {
        private val TAG = AccountLogger.tag(GetUserUseCase::class.java)
    }
}
