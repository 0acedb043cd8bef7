/*
 * Carries out a login against UserRepository and reports the outcome. invokeUserRepository
 * overrides the base credentials-form use case and sends username and password to
 * UserRepository.login. It raises LoginCompleted or LoginError through onEvent, records
 * LoginSucceed or LoginFailed through onTrack, and hands back the repository result unchanged.
 * invokeValidationError turns a validation failure into a LoginError event alone, with no
 * tracking.
 */
package com.talviren.account.domain.interactor.login.usecase

import com.talviren.account.domain.callback.RfAccountCallbackManager
import com.talviren.account.domain.callback.RfAccountDataCallback.Event.LoginCompleted
import com.talviren.account.domain.callback.RfAccountDataCallback.Event.LoginError
import com.talviren.account.domain.error.CredentialsFormFailure
import com.talviren.account.domain.error.Failure
import com.talviren.account.domain.interactor.base.BaseCredentialsFormUseCase
import com.talviren.account.domain.model.RfAccount
import com.talviren.account.domain.model.RfAccountResultAsync
import com.talviren.account.domain.model.RfAccountTracking.Event.LoginFailed
import com.talviren.account.domain.model.RfAccountTracking.Event.LoginSucceed
import com.talviren.account.domain.repository.UserRepository
import com.talviren.account.util.Logger

internal class LoginUseCase(
    private val userRepository: UserRepository,
    logger: Logger,
    callbackManager: RfAccountCallbackManager
) : BaseCredentialsFormUseCase(logger, callbackManager) {

    override suspend fun invokeUserRepository(
        username: String,
        password: String
    ): RfAccountResultAsync<RfAccount, Failure> {

        val rfLoginFlowViewState = userRepository.login(username, password)

        when (rfLoginFlowViewState) {

            is RfAccountResultAsync.Completed -> {
                onEvent(LoginCompleted(username))
                onTrack(LoginSucceed)
            }

            is RfAccountResultAsync.Failed -> {

                onEvent(LoginError(rfLoginFlowViewState.failure))

                val failure = rfLoginFlowViewState.failure
                // Every failure reaches listeners above, but only CredentialsFormFailure.API is
                // tracked, carrying the API error code; any other Failure subtype yields the
                // LoginError event and no LoginFailed.
                if (failure is CredentialsFormFailure.API) {
                    onTrack(
                        LoginFailed(
                            failure.apiError.errorCode
                        )
                    )
                }
            }

            else -> {

            }
        }

        // The result is returned as received, whichever branch ran, so the caller sees the same
        // value that drove the events.
        return rfLoginFlowViewState
    }

    override suspend fun invokeValidationError(validation: CredentialsFormFailure.Validation) {
        onEvent(LoginError(validation))
    }
}
