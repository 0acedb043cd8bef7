/*
 * Use case that logs each access-token request under its class tag and passes the optional
 * account-manager callback to the user repository. It returns the repository's asynchronous result
 * unchanged.
 */
package com.talviren.account.domain.interactor.info.usecase

import android.accounts.AccountManagerCallback
import android.os.Bundle
import com.talviren.account.domain.callback.RfAccountCallbackManager
import com.talviren.account.domain.error.Failure
import com.talviren.account.domain.interactor.UseCase
import com.talviren.account.domain.model.RfAccountResultAsync
import com.talviren.account.domain.repository.UserRepository
import com.talviren.account.util.Logger

internal class GetAccessTokenUseCase(
    private val userRepository: UserRepository,
    private val logger: Logger,
    callbackManager: RfAccountCallbackManager
) : UseCase(callbackManager) {

    companion object {
        val LOG_TAG = Logger.makeTag(GetAccessTokenUseCase::class.java)
    }

    suspend fun execute(
        callback: AccountManagerCallback<Bundle>?
    ): RfAccountResultAsync<Boolean, Failure> {
        logger.info(LOG_TAG, "Get access token called")
        // The callback may be null and is forwarded as is; the Boolean or Failure outcome comes
        // only from the repository.
        return userRepository.getAccessToken(callback)
    }
}
