/*
 * Logs the query and returns the repository's logged-in flag directly.
 */
package com.talviren.account.domain.interactor.info.usecase

import com.talviren.account.domain.callback.RfAccountCallbackManager
import com.talviren.account.domain.interactor.UseCase
import com.talviren.account.domain.repository.UserRepository
import com.talviren.account.util.Logger

internal class IsLoggedInUseCase(
    private val userRepository: UserRepository,
    private val logger: Logger,
    callbackManager: RfAccountCallbackManager
) : UseCase(callbackManager) {

    /**
     * Unlike the other use cases this is not suspend, so it can be called outside a coroutine, and
     * the repository check it relies on must be synchronous.
     */
    fun execute(): Boolean {
        logger.info(LOG_TAG, "Get if user is logged in called")

        return userRepository.isLoggedIn()
    }

    companion object {
        val LOG_TAG = Logger.makeTag(IsLoggedInUseCase::class.java)
    }
}
