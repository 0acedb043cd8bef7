/*
 * Logs the user out through three steps in order: it reads the current user state from
 * UserRepository, sends a LoggedOut auth event, then tracks the Logout screen, both through
 * BaseUseCase.
 */
package app.session

import account.AuthEvent
import account.AccountSession
import account2.AnalyticsScreen
import account2.LoadState
import account3.AccountLogger
import repository.UserRepository
import usecase.BaseUseCase

class LogoutUseCase(
    private val userRepository: UserRepository,
    private val logger: AccountLogger,
    callbackManager: AccountSession
) : BaseUseCase(callbackManager) {
    companion object {
        private val TAG = AccountLogger.tagOf(LogoutUseCase::class.java)
    }

    suspend fun logout(): LoadState {
        logger.debug(TAG, "Logout called")
        // This state is read before the event is sent and is returned unchanged afterwards.
        val snapState = userRepository.userState()
        dispatchAuthEvent(AuthEvent.Account.LoggedOut)
        trackScreen(AnalyticsScreen.Tracking.Screen.Logout)
        return snapState
    }
}
