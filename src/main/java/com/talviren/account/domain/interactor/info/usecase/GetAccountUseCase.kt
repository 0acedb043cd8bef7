/*
 * Logs a fixed message, then returns the repository's account result as is. It sends no callback
 * event and does not map failures, so callers get the repository's Failure directly.
 */
package com.talviren.account.domain.interactor.info.usecase

import com.talviren.account.domain.callback.RfAccountCallbackManager
import com.talviren.account.domain.error.Failure
import com.talviren.account.domain.interactor.UseCase
import com.talviren.account.domain.model.RfAccount
import com.talviren.account.domain.model.RfAccountResultAsync
import com.talviren.account.domain.repository.UserRepository
import com.talviren.account.util.Logger

internal class GetAccountUseCase(
    private val userRepository: UserRepository,
    private val logger: Logger,
    callbackManager: RfAccountCallbackManager
) : UseCase(callbackManager) {

    suspend fun execute(): RfAccountResultAsync<RfAccount, Failure> {
        logger.info(
            LOG_TAG,
            "Get account"
        )
        return userRepository.getAccount()
    }

    companion object {
        /**
         * The tag is built from this class, so this use case's log lines can be told apart from
         * the others'.
         */
        val LOG_TAG = Logger.makeTag(GetAccountUseCase::class.java)
    }
}
