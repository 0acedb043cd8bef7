/*
 * Fetches the user's authorization header from the repository and passes it straight back, or null
 * when the repository has none.
 */
package com.talviren.account.domain.interactor.info.usecase

import com.talviren.account.domain.callback.RfAccountCallbackManager
import com.talviren.account.domain.interactor.UseCase
import com.talviren.account.domain.repository.UserRepository
import com.talviren.account.util.Logger

/**
 * A private top-level tag rather than a companion object, so only this file can see it.
 */
private val logTag = Logger.makeTag(GetUserAuthorizationHeaderUseCase::class.java)

internal class GetUserAuthorizationHeaderUseCase(
    private val userRepository: UserRepository,
    private val logger: Logger,
    callbackManager: RfAccountCallbackManager
) : UseCase(callbackManager) {

    suspend fun execute(): String? {
        // The log line is written after this call returns.
        val authorizationHeader = userRepository.getUserAuthorizationHeader()
        logger.info(logTag, "Get user authorization header called")

        return authorizationHeader
    }
}
