/*
 * Exposes one suspend call that logs a line, then returns the repository's account result.
 */
package app.account

import account3.AccountLogger
import account.AccountSession
import usecase.BaseUseCase
import user.UserRepository

class GetAccountUseCase(
    private val userRepository: UserRepository,
    private val logger: AccountLogger,
    callbackManager: AccountSession,
) : BaseUseCase(callbackManager) {

    /**
     * run yields its last expression, so the result is whatever userRepository.getAccount()
     * returns.
     */
    suspend fun getAccount() = run {
        logger.info(TAG, "Get account")
        userRepository.getAccount()
    }


    companion object {
        private val TAG = AccountLogger.tag(GetAccountUseCase::class.java)
    }

}
