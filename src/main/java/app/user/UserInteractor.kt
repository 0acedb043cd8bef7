/*
 * Extends BaseInteractor with the given AccountSession and holds a UserRepository, an
 * AccountLogger and a logging tag built from the class. It declares no methods.
 */
package app.user

import base.BaseInteractor
import account.AccountSession
import repository.UserRepository
import account3.AccountLogger

class UserInteractor(
    private val userRepository: UserRepository,
    private val logger: AccountLogger,
    callbackManager: AccountSession,
) : BaseInteractor(callbackManager) {
    companion object {
        private val TAG = AccountLogger.tagFor(UserInteractor::class.java)
    }
}
