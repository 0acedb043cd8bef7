/*
 * Performs a logout: execute logs the call, takes the result of UserRepository.logout, raises the
 * LogoutCompleted event and LogoutSucceed tracking, then returns that result.
 */
package com.talviren.account.domain.interactor.logout.usecase

import com.talviren.account.domain.callback.RfAccountCallbackManager
import com.talviren.account.domain.callback.RfAccountDataCallback.Event.LogoutCompleted
import com.talviren.account.domain.error.Failure
import com.talviren.account.domain.interactor.UseCase
import com.talviren.account.domain.model.RfAccountResultAsync
import com.talviren.account.domain.model.RfAccountTracking.Event.LogoutSucceed
import com.talviren.account.domain.repository.UserRepository
import com.talviren.account.util.Logger

internal class LogoutUseCase(
    private val userRepository: UserRepository,
    private val logger: Logger,
    callbackManager: RfAccountCallbackManager
) : UseCase(callbackManager) {

    suspend fun execute(): RfAccountResultAsync<Boolean, Failure> {

        logger.info(LOG_TAG, "Logout called")

        val viewState = userRepository.logout()

        // Logout is reported as completed whatever the repository result
        onEvent(LogoutCompleted)
        onTrack(LogoutSucceed)

        // A failed logout is visible only through this returned value, since the event and
        // tracking above report success either way.
        return viewState
    }

    companion object {

        /**
         * Built once in the companion object and shared by every instance.
         */
        val LOG_TAG = Logger.makeTag(LogoutUseCase::class.java)
    }
}
