/*
 * Changes a password through UserRepository.setPassword and reports the outcome.
 * invokeUserRepository overrides the base credentials-form use case and receives the current and
 * new password. It raises ChangePasswordCompleted or ChangePasswordError through onEvent, records
 * ChangePasswordSucceed or ChangePasswordFailed through onTrack, and returns the repository result
 * unchanged. invokeValidationError turns a validation failure into a ChangePasswordError event
 * without any tracking call.
 */
package com.talviren.account.domain.interactor.password.usecase

import com.talviren.account.domain.callback.RfAccountCallbackManager
import com.talviren.account.domain.callback.RfAccountDataCallback.Event.ChangePasswordCompleted
import com.talviren.account.domain.callback.RfAccountDataCallback.Event.ChangePasswordError
import com.talviren.account.domain.error.CredentialsFormFailure
import com.talviren.account.domain.error.Failure
import com.talviren.account.domain.error.SetPasswordFailure
import com.talviren.account.domain.interactor.base.BaseCredentialsFormUseCase
import com.talviren.account.domain.model.RfAccount
import com.talviren.account.domain.model.RfAccountResultAsync
import com.talviren.account.domain.model.RfAccountTracking.Event.ChangePasswordFailed
import com.talviren.account.domain.model.RfAccountTracking.Event.ChangePasswordSucceed
import com.talviren.account.domain.repository.UserRepository
import com.talviren.account.util.Logger

internal class ChangePasswordUseCase(
    private val userRepository: UserRepository,
    logger: Logger,
    callbackManager: RfAccountCallbackManager
) : BaseCredentialsFormUseCase(logger, callbackManager) {

    override suspend fun invokeUserRepository(
        password: String,
        newPassword: String
    ): RfAccountResultAsync<RfAccount, Failure> {

        // Arguments go in the order received, password before newPassword; swapping them would
        // send the new value in place of the old one.
        val rfChangePasswordFlowViewState = userRepository.setPassword(password, newPassword)

        when (rfChangePasswordFlowViewState) {

            is RfAccountResultAsync.Completed -> {
                onEvent(ChangePasswordCompleted)
                onTrack(ChangePasswordSucceed)
            }

            is RfAccountResultAsync.Failed -> {

                onEvent(ChangePasswordError(rfChangePasswordFlowViewState.failure))

                val failure = rfChangePasswordFlowViewState.failure
                // Tracking here tests for SetPasswordFailure.API, not CredentialsFormFailure.API,
                // so only failures of that type add the error code; every failure still raised the
                // ChangePasswordError event above.
                if (failure is SetPasswordFailure.API) {
                    onTrack(
                        ChangePasswordFailed(
                            failure.apiError.errorCode
                        )
                    )
                }
            }

            else -> {

            }
        }

        return rfChangePasswordFlowViewState
    }

    override suspend fun invokeValidationError(validation: CredentialsFormFailure.Validation) {
        onEvent(ChangePasswordError(validation))
    }
}
