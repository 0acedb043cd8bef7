/*
 * Registers an account by email and password for the configured brand, then turns the outcome into
 * callback events and tracking. On success, invokeUserRepository sends a RegisterCompleted event
 * and a success tracking event. On failure, it sends a RegisterError event, and tracks the failure
 * only for API errors. Either way it returns the repository result unchanged.
 * invokeValidationError reports a validation failure as a RegisterError event without any
 * tracking.
 */
package com.talviren.account.domain.interactor.register.usecase

import com.talviren.account.RfAccountConfiguration
import com.talviren.account.domain.callback.RfAccountCallbackManager
import com.talviren.account.domain.callback.RfAccountDataCallback
import com.talviren.account.domain.error.CredentialsFormFailure
import com.talviren.account.domain.error.Failure
import com.talviren.account.domain.interactor.base.BaseCredentialsFormUseCase
import com.talviren.account.domain.model.RfAccount
import com.talviren.account.domain.model.RfAccountResultAsync
import com.talviren.account.domain.model.RfAccountTracking
import com.talviren.account.domain.repository.UserRepository

internal class RegisterUseCase(
    private val userRepository: UserRepository,
    callbackManager: RfAccountCallbackManager,
    private val rfAccountConfiguration: RfAccountConfiguration
) : BaseCredentialsFormUseCase(
    logger = rfAccountConfiguration.logger,
    callbackManager = callbackManager
) {

    override suspend fun invokeUserRepository(
        email: String,
        password: String
    ): RfAccountResultAsync<RfAccount, Failure> {
        // The brand is read from the configuration on each call, so the register request always
        // carries the current brand.
        val brand = rfAccountConfiguration.brand
        val registerResult =
            userRepository.register(email, password, brand)
        return when (registerResult) {
            is RfAccountResultAsync.Completed -> {
                onEvent(
                    RfAccountDataCallback.Event.RegisterCompleted(email = email)
                )
                onTrack(RfAccountTracking.Event.RegisterSucceed)
                registerResult
            }
            is RfAccountResultAsync.Failed -> {
                val error = registerResult.failure
                onEvent(
                    RfAccountDataCallback.Event.RegisterError(
                        failure = error
                    )
                )
                // Only API failures carry an error code to track. Any other failure still gets the
                // error event above but no tracking.
                when (error) {
                    is CredentialsFormFailure.API -> {
                        onTrack(RfAccountTracking.Event.RegisterFailed(errorCode = error.apiError.errorCode))
                    }
                    else -> Unit
                }
                registerResult
            }
        }
    }

    /**
     * No repository call happens on this path, so only the error event is sent.
     */
    override suspend fun invokeValidationError(validation: CredentialsFormFailure.Validation) {
        onEvent(
            RfAccountDataCallback.Event.RegisterError(failure = validation)
        )
    }
}
