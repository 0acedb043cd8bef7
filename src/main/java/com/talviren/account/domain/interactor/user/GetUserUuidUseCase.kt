/*
 * Logs an info line, then returns the user UUID read from UserRepository, with no checks or
 * caching of its own. The callback manager only goes to the UseCase base.
 */
package com.talviren.account.domain.interactor.user

import com.talviren.account.domain.callback.RfAccountCallbackManager
import com.talviren.account.domain.interactor.UseCase
import com.talviren.account.domain.repository.UserRepository
import com.talviren.account.util.Logger

internal class GetUserUuidUseCase(
    private val userRepository: UserRepository,
    private val logger: Logger,
    callbackManager: RfAccountCallbackManager
) : UseCase(callbackManager) {

    fun execute(): String {
        logger.info(LOG_TAG, "Get User UUID")
        return userRepository.getUserUuid()
    }

    companion object {
        /**
         * The tag is built once from this class and reused for every log line.
         */
        val LOG_TAG: String = Logger.makeTag(GetUserUuidUseCase::class.java)
    }
}
