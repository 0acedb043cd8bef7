/*
 * Logs the call, asks the repository to delete the account and returns its result unchanged. The
 * DeleteAccountCompleted event goes out through the inherited onEvent only for a Completed result.
 */
package com.talviren.account.domain.interactor.delete.usecase

import com.talviren.account.domain.callback.RfAccountCallbackManager
import com.talviren.account.domain.callback.RfAccountDataCallback
import com.talviren.account.domain.error.Failure
import com.talviren.account.domain.interactor.UseCase
import com.talviren.account.domain.model.RfAccountResultAsync
import com.talviren.account.domain.repository.UserRepository
import com.talviren.account.util.Logger

internal class DeleteAccountUseCase(
    private val userRepository: UserRepository,
    private val logger: Logger,
    callbackManager: RfAccountCallbackManager
) : UseCase(callbackManager) {

    suspend fun execute(): RfAccountResultAsync<Unit, Failure> {
        logger.info(LOG_TAG, "Delete account called")
        val deleteAccount = userRepository.deleteAccount()
        // Any result that is not Completed returns without an event, so callbacks never hear of a
        // delete that did not complete.
        if (deleteAccount is RfAccountResultAsync.Completed) {
            onEvent(RfAccountDataCallback.Event.DeleteAccountCompleted)
        }
        return deleteAccount
    }

    companion object {
        val LOG_TAG = Logger.makeTag(DeleteAccountUseCase::class.java)
    }
}
