/*
 * Deletes the account through the user repository and dispatches an idle auth result only when the
 * repository returns LoadState.Completed; any other state is returned without dispatching.
 */
package app.account.delete

import account.AuthCallbackManager
import account.AuthEvent
import account3.AccountLogger
import account2.LoadState
import usecase.BaseUseCase
import user.UserRepository

class DeleteAccountUseCase(
    private val userRepository: UserRepository,
    private val logger: AccountLogger,
    callbackManager: AuthCallbackManager
) : BaseUseCase(callbackManager) {

    suspend fun delete(): LoadState {
        logger.debug(tag = TAG, message = "Delete account called")
        val result: LoadState = userRepository.deleteAccount()
        if (result is LoadState.Completed) {
            dispatch(event = AuthEvent.AuthResult.Idle)
        }

        return result
    }

    companion object {
        /**
         * Built by AccountLogger from this class, so delete's log lines carry the class's tag.
         */
        private val TAG: String = AccountLogger.Companion.tag(DeleteAccountUseCase::class.java)
    }

}
