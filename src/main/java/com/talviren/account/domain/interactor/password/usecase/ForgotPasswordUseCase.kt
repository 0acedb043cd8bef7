/*
 * Sends a forgot-password request for an email and reports the outcome. invokeUserRepository
 * overrides the base credentials-form use case with a single email argument and reads the brand
 * from RfAccountConfiguration. It passes both to UserRepository.forgotPassword, raises
 * ForgotPasswordCompleted or ForgotPasswordError, and returns the repository result unchanged. The
 * logger given to the base class also comes from that configuration.
 */
package com.talviren.account.domain.interactor.password.usecase

import com.talviren.account.RfAccountConfiguration
import com.talviren.account.domain.callback.RfAccountCallbackManager
import com.talviren.account.domain.callback.RfAccountDataCallback.Event.ForgotPasswordCompleted
import com.talviren.account.domain.callback.RfAccountDataCallback.Event.ForgotPasswordError
import com.talviren.account.domain.error.CredentialsFormFailure
import com.talviren.account.domain.error.Failure
import com.talviren.account.domain.error.ForgotPasswordFailure
import com.talviren.account.domain.interactor.base.BaseCredentialsFormUseCase
import com.talviren.account.domain.model.RfAccount
import com.talviren.account.domain.model.RfAccountResultAsync
import com.talviren.account.domain.model.RfAccountTracking.Event.ForgotPasswordFailed
import com.talviren.account.domain.repository.UserRepository

internal class ForgotPasswordUseCase(
    private val userRepository: UserRepository,
    callbackManager: RfAccountCallbackManager,
    private val rfAccountConfiguration: RfAccountConfiguration
) : BaseCredentialsFormUseCase(
    rfAccountConfiguration.logger,
    callbackManager
) {

    override suspend fun invokeUserRepository(
        email: String
    ): RfAccountResultAsync<RfAccount, Failure> {
        // The brand is read from the configuration on every call rather than stored, so its
        // current value is what reaches the repository.
        val brand = rfAccountConfiguration.brand
        val rfForgotPasswordFlowViewState = userRepository.forgotPassword(email, brand)

        when (rfForgotPasswordFlowViewState) {

            is RfAccountResultAsync.Completed -> {
                // Success raises only the event; unlike the failure branch, no tracking event is
                // recorded.
                onEvent(ForgotPasswordCompleted)
            }

            is RfAccountResultAsync.Failed -> {

                onEvent(ForgotPasswordError(rfForgotPasswordFlowViewState.failure))

                val failure = rfForgotPasswordFlowViewState.failure
                // Only ForgotPasswordFailure.API failures are tracked, with their API error code.
                if (failure is ForgotPasswordFailure.API) {
                    onTrack(
                        ForgotPasswordFailed(
                            failure.apiError.errorCode
                        )
                    )
                }
            }

            else -> {

            }
        }

        return rfForgotPasswordFlowViewState
    }

    override suspend fun invokeValidationError(validation: CredentialsFormFailure.Validation) {
        onEvent(ForgotPasswordError(validation))
    }
}
