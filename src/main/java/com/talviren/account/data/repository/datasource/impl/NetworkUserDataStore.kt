/*
 * Carries out account operations (delete, forgot password, login, logout, register, set password)
 * as remote calls through UserService. Each call runs inside checkConnectivity, which passes the
 * block, the Context and the Logger to RfAccountNetworkRequestUtil. Inside the block, the method
 * builds a request body when it needs one, calls the service, and hands the response to
 * RfAccountNetworkRequestUtil.request with a success mapper and a third value. No state is shared
 * between calls beyond the injected context, logger and service.
 */
package com.talviren.account.data.repository.datasource.impl

import android.content.Context
import com.talviren.account.data.api.UserService
import com.talviren.account.data.repository.datasource.UserDataStore
import com.talviren.account.data.util.RfAccountNetworkRequestUtil
import com.talviren.account.data.util.RfAccountNetworkRequestUtilKt.createBearerToken
import com.talviren.account.domain.error.Failure
import com.talviren.account.domain.model.RfAccount
import com.talviren.account.domain.model.RfAccountBrand
import com.talviren.account.domain.model.RfAccountEntity
import com.talviren.account.domain.model.RfAccountResultAsync
import com.talviren.account.domain.model.toGateValue
import com.talviren.account.util.Logger

/**
 * Implements UserDataStore against UserService. The context and logger are used only to forward to
 * the connectivity wrapper.
 */
internal class NetworkUserDataStore(
    private val context: Context,
    private val logger: Logger,
    private val userService: UserService
) : UserDataStore {

    /**
     * Runs [block] through [RfAccountNetworkRequestUtil.checkConnectivity].
     */
    private suspend fun <T> checkConnectivity(block: suspend () -> RfAccountResultAsync<T, Failure>): RfAccountResultAsync<T, Failure> =
        RfAccountNetworkRequestUtil.checkConnectivity(context, logger, block)

    /**
     * Sends no body, only the bearer header made from the token. The success mapper yields Unit.
     */
    override suspend fun deleteAccount(token: String): RfAccountResultAsync<Unit, Failure> =
        checkConnectivity {
            val response = userService.deleteAccount(
                createBearerToken(token)
            )

            RfAccountNetworkRequestUtil.request(response, { }, Unit)
        }

    override suspend fun forgotPassword(
        email: String,
        rfAccountBrand: RfAccountBrand
    ): RfAccountResultAsync<Unit, Failure> = checkConnectivity {
        // The brand is converted with toGateValue, so the request carries a String rather than the
        // enum-like RfAccountBrand.
        val userForgotPasswordRequest = UserForgotPasswordRequest(
            mail = email,
            brand = rfAccountBrand.toGateValue()
        )

        val response = userService.forgotPassword(
            userForgotPasswordRequest
        )

        RfAccountNetworkRequestUtil.request(response, { }, Unit)
    }

    /**
     * Sends no token, unlike deleteAccount, logout and setPassword.
     */
    override suspend fun login(
        email: String,
        password: String
    ): RfAccountResultAsync<RfAccount, Failure> = checkConnectivity {
        val userLoginRequest = UserLoginRequest(
            mail = email,
            password = password
        )

        val response = userService.login(
            userLoginRequest
        )

        // The mapper turns the returned entity into an RfAccount using the email the caller
        // supplied, not a value read from the response. RfAccountEntity.empty() is given as the
        // third argument.
        RfAccountNetworkRequestUtil.request(response, { entity -> entity.toAccount(email) }, RfAccountEntity.empty())
    }

    override suspend fun logout(
        token: String,
        refreshToken: String
    ): RfAccountResultAsync<Boolean, Failure> = checkConnectivity {
        val logoutRequest = UserLogoutRequest(
            refreshToken = refreshToken
        )

        val response = userService.logout(
            createBearerToken(token),
            logoutRequest
        )

        // The mapper ignores the response entity and returns true.
        RfAccountNetworkRequestUtil.request(response, { true }, Unit)
    }

    override suspend fun register(
        email: String,
        password: String,
        rfAccountBrand: RfAccountBrand
    ): RfAccountResultAsync<RfAccount, Failure> = checkConnectivity {
        val userRegisterRequest = UserRegisterRequest(
            mail = email,
            password = password,
            brand = rfAccountBrand.toGateValue()
        )

        val response = userService.register(
            userRegisterRequest
        )

        // Maps the result the same way as login, with the entity converted using the caller's
        // email.
        RfAccountNetworkRequestUtil.request(response, { entity -> entity.toAccount(email) }, RfAccountEntity.empty())
    }

    /**
     * The token is nullable here, unlike in the other authenticated calls. It is passed unchanged
     * to createBearerToken.
     */
    override suspend fun setPassword(
        token: String?,
        password: String,
        newPassword: String
    ): RfAccountResultAsync<Unit, Failure> = checkConnectivity {
        val userSetPasswordRequest = UserSetPasswordRequest(
            password = password,
            newPassword = newPassword
        )

        val response = userService.setPassword(
            createBearerToken(token),
            userSetPasswordRequest
        )

        RfAccountNetworkRequestUtil.request(response, { }, Unit)
    }

    /**
     * This class and the request classes below are plain holders built by the methods above. They
     * are passed as UserService arguments.
     */
    data class UserLoginRequest(
        val mail: String,
        val password: String
    )

    data class UserRegisterRequest(
        val mail: String,
        val password: String,
        val brand: String
    )

    data class UserLogoutRequest(
        val refreshToken: String
    )

    data class UserForgotPasswordRequest(
        val mail: String,
        val brand: String
    )

    data class UserSetPasswordRequest(
        val password: String,
        val newPassword: String
    )
}
