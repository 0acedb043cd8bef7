package com.talviren.account.data.repository

import android.accounts.Account
import android.accounts.AccountManagerCallback
import android.os.Bundle
import com.talviren.account.data.api.TokenService
import com.talviren.account.data.authenticator.TokenAuthenticator
import com.talviren.account.data.extension.empty
import com.talviren.account.data.extension.toRfAccount
import com.talviren.account.data.repository.datasource.impl.LocalAccountDataStore
import com.talviren.account.data.repository.datasource.impl.NetworkUserDataStore
import com.talviren.account.data.repository.parser.TokenParser
import com.talviren.account.data.util.RfAccountNetworkRequestUtil
import com.talviren.account.data.util.TokenType
import com.talviren.account.data.util.RfAccountNetworkRequestUtilKt.createBearerToken
import com.talviren.account.domain.error.AccountFailure
import com.talviren.account.domain.error.Failure
import com.talviren.account.domain.model.RfAccount
import com.talviren.account.domain.model.RfAccountBrand
import com.talviren.account.domain.model.RfAccountResultAsync
import account2.TokenEntity
import com.talviren.account.domain.repository.UserRepository
import com.talviren.account.util.Logger
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Implementation of the [UserRepository] interface that handles user authentication and token management.
 *
 * This class provides methods for user login, registration, logout, and token refresh functionality,
 * coordinating between network data sources and local storage.
 *
 * @property networkUserDataStore The data store for network operations related to user authentication.
 * @property localAccountDataStore The data store for local account management and token storage.
 * @property tokenService Service for token-related network operations.
 * @property tokenParser Parser for authentication token data.
 * @property logger Logger instance for tracking operations and debugging.
 */
internal class UserDataRepository(
    private val networkUserDataStore: NetworkUserDataStore,
    private val localAccountDataStore: LocalAccountDataStore,
    private val tokenService: TokenService,
    private val tokenParser: TokenParser,
    private val logger: Logger,
) : UserRepository {

    /**
     * Adds a new user account to the local account data store.
     *
     * This method handles the storage of user account details including credentials and tokens
     * in the local account manager.
     *
     * @param completed Completed result containing the user's account information.
     * @param password User's password to store with the account.
     * @return True if the account was successfully added, false otherwise.
     */
    private fun addUserToAccountDataStore(
        completed: RfAccountResultAsync.Completed<RfAccount>,
        password: String,
    ): Boolean {
        // Remove existing accounts to ensure single account management
        localAccountDataStore.getAllAccounts().map { localAccountDataStore.removeAccount(it) }

        // Every existing account was already removed above, so a false result here leaves no
        // account stored at all; login and register then report AccountFailure.Unknown.
        return localAccountDataStore.addAccount(
            completed.data.email,
            password,
            completed.data.token,
            completed.data.refreshToken,
            completed.data.uuid,
        )
    }

    /**
     * Handles network requests with standardized error handling.
     *
     * This generic method wraps network operations in a try-catch block, converting network
     * exceptions into appropriate failure results.
     *
     * @param request The suspend function representing the network request to execute.
     * @return A [RfAccountResultAsync] containing either the successful result or a failure.
     */
    private suspend fun <T> handleRequest(
        request: suspend () -> RfAccountResultAsync<T, Failure>,
    ): RfAccountResultAsync<T, Failure> {
        // Only IOException is turned into Failure.Network; any other exception thrown by the
        // request still propagates to the caller.
        return try {
            request()
        } catch (error: IOException) {
            logger.debug(tag = LOG_TAG, message = "Error : ${error.message}")
            RfAccountResultAsync.Failed(Failure.Network)
        }
    }

    /**
     * Checks whether a token has expired based on its expiration time.
     *
     * This method compares the token's expiration timestamp with the current time
     * to determine if the token is still valid.
     *
     * @param expirationTime The token's expiration time in seconds since epoch, or null if not available.
     * @return True if the token has expired or if the expiration time is null, false otherwise.
     */
    private fun isTokenExpired(expirationTime: Long?): Boolean {
        // A null expiration time means it can't be verified, so we consider it expired/failed check
        if (expirationTime == null) return true
        // The expiration is read as whole seconds since the epoch, so an exp of 1_700 maps to the
        // instant 1_700 seconds after it. The comparison below is strict, so a token whose exp
        // equals the current instant still counts as valid.
        val currentTime = Clock.System.now()
        val expDate = Instant.fromEpochSeconds(expirationTime)
        // The token is expired if the expiration date is before the current time
        return expDate < currentTime
    }

    /**
     * Refreshes the access token using the refresh token.
     *
     * This method sends a request to the token service to obtain a new access token
     * using the provided refresh token.
     *
     * @param accessToken Current access token used in the request header.
     * @param refreshTokenValue Refresh token value to be used for obtaining a new access token.
     * @return A [RfAccountResultAsync] containing either the new access token as a String or a failure.
     */
    private suspend fun refreshAccessToken(
        accessToken: String,
        refreshTokenValue: String,
    ): RfAccountResultAsync<String, Failure> {
        val refreshTokenRequest = TokenAuthenticator.RefreshTokenRequest(refreshTokenValue)
        val request = tokenService.refreshToken(accessToken, refreshTokenRequest)
        // The returned entity is reduced to its token string. TokenEntity.createDefault() is handed in as
        // the fallback entity for the request helper.
        return RfAccountNetworkRequestUtil.request(request, { tokenEntity -> tokenEntity.token }, TokenEntity.createDefault())
    }

    /**
     * Deletes the current user account.
     *
     * This method requests deletion of the active user account and, if successful,
     * removes all associated local account data.
     *
     * @return A [RfAccountResultAsync] containing either success or a failure.
     */
    override suspend fun deleteAccount(): RfAccountResultAsync<Unit, Failure> {
        val account = localAccountDataStore.getCurrentAccount()
            ?: return RfAccountResultAsync.Failed(AccountFailure.NotFound())

        val accessToken = localAccountDataStore.peekToken(
            account = account,
            tokenType = TokenType.ACCESS,
        )

        // A null or empty access token ends the call here without any network request, reported as
        // NotFound like a missing account.
        if (accessToken.isNullOrEmpty()) {
            return RfAccountResultAsync.Failed(AccountFailure.NotFound())
        }

        val deleteAccountResult = handleRequest {
            networkUserDataStore.deleteAccount(accessToken)
        }

        // Local data is removed only when the server call completed. On failure the account and
        // its tokens stay in place, so deletion can be attempted again.
        if (deleteAccountResult is RfAccountResultAsync.Completed<*>) {
            localAccountDataStore.invalidateToken(account, TokenType.REFRESH)
            localAccountDataStore.removeAccount(account)
        }

        return deleteAccountResult
    }

    /**
     * Initiates the password recovery process for the specified email.
     *
     * This method sends a password reset request for the given email to the appropriate brand's service.
     *
     * @param email Email address of the account to recover.
     * @param rfAccountBrand The brand associated with the account.
     * @return A [RfAccountResultAsync] containing either an empty [RfAccount] or a failure.
     */
    override suspend fun forgotPassword(
        email: String,
        rfAccountBrand: RfAccountBrand,
    ): RfAccountResultAsync<RfAccount, Failure> {
        return when (
            val forgotPasswordResult =
                handleRequest { networkUserDataStore.forgotPassword(email, rfAccountBrand) }
        ) {
            is RfAccountResultAsync.Completed<*> -> {
                // The server payload is discarded; callers only get an empty RfAccount as a
                // success marker.
                RfAccountResultAsync.Completed(RfAccount.empty())
            }
            is RfAccountResultAsync.Failed<Failure> -> {
                forgotPasswordResult
            }
        }
    }

    /**
     * Retrieves the current user account information.
     *
     * This method returns the currently active account from local storage.
     *
     * @return A [RfAccountResultAsync] containing either the account or a NotFound failure.
     */
    override suspend fun getAccount(): RfAccountResultAsync<RfAccount, Failure> {
        val account = localAccountDataStore.getCurrentAccount()
            ?: return RfAccountResultAsync.Failed(AccountFailure.NotFound())

        return RfAccountResultAsync.Completed(account.toRfAccount())
    }

    /**
     * Gets the authorization header for the current user session.
     *
     * This method handles token validation and refresh if needed, then returns
     * the appropriate authorization header for API requests.
     *
     * @return The Bearer token authorization header or null if not authenticated.
     */
    override suspend fun getUserAuthorizationHeader(): String? {
        // Without a stored account or refresh token no header is produced, even if an access token
        // is still stored.
        val account = localAccountDataStore.getCurrentAccount() ?: return null

        val refreshToken = localAccountDataStore.peekToken(
            account,
            TokenType.REFRESH,
        ) ?: return null

        val token = localAccountDataStore.peekToken(
            account,
            TokenType.ACCESS,
        )

        // A missing access token leaves tokenValue null, which isExpired treats as expired, so the
        // refresh path below is taken.
        val tokenValue = if (token != null) {
            tokenParser.parseToken(token)
        } else {
            null
        }

        // A still-valid token is returned directly with no refresh call.
        if (!isTokenExpired(tokenValue?.exp)) {
            return createBearerToken(token)
        }
        logger.info(
            tag = LOG_TAG,
            message = "access token is expired we request to refresh it before doing the request to avoid 401",
        )

        // The current, expired access token goes out as the bearer header of the refresh request,
        // and the refresh token goes in the body.
        val authorization = createBearerToken(token)
        val newTokenResult = refreshAccessToken(
            accessToken = authorization,
            refreshTokenValue = refreshToken,
        )

        // Storage changes only on a completed refresh. A failed refresh leaves the stored access
        // token untouched.
        if (newTokenResult is RfAccountResultAsync.Completed<String>) {
            localAccountDataStore.updateAccessToken(account, newTokenResult.data)
        }

        // The token is read back from storage instead of using newTokenResult. After a successful
        // refresh this gives the new value, otherwise the value that was stored before.
        return createBearerToken(localAccountDataStore.peekToken(account, TokenType.ACCESS))
    }

    /**
     * Asks the account manager for the current account's access token; the result reaches [callback].
     */
    override suspend fun getAccessToken(
        callback: AccountManagerCallback<Bundle>?,
    ): RfAccountResultAsync<Boolean, Failure> {
        val account = localAccountDataStore.getCurrentAccount()
            ?: return RfAccountResultAsync.Failed(AccountFailure.NotFound())
        localAccountDataStore.getToken(account, TokenType.ACCESS, callback)
        return RfAccountResultAsync.Completed(true)
    }

    /**
     * Retrieves the email address of the current user.
     *
     * @return The user's email address or an empty string if not available.
     */
    override fun getUserEmail(): String {
        val account = localAccountDataStore.getCurrentAccount()
        // The account name holds the email that was passed to addAccount. With no current account
        // an empty string is returned, never null.
        return account?.name ?: String.empty()
    }

    /**
     * Retrieves the unique identifier of the current user.
     *
     * @return The user's UUID as stored in the account user data.
     */
    override fun getUserUuid(): String {
        // This reads the user data stored under the key "userUuid", whether or not a current
        // account exists.
        return localAccountDataStore.getAccountUserData("userUuid")
    }

    /**
     * Checks if a user is currently logged in.
     *
     * @return True if a user is logged in and has a valid session, false otherwise.
     */
    override fun isLoggedIn(): Boolean {
        // Both a current account and the data store's own logged-in state are required; either
        // alone gives false.
        return localAccountDataStore.getCurrentAccount() != null && localAccountDataStore.isLoggedIn()
    }

    /**
     * Authenticates a user with the provided credentials.
     *
     * This method attempts to log in the user with the given email and password,
     * and if successful, stores the account information locally.
     *
     * @param email User's email address.
     * @param password User's password.
     * @return A [RfAccountResultAsync] containing the authenticated account or a failure.
     */
    override suspend fun login(email: String, password: String): RfAccountResultAsync<RfAccount, Failure> {
        return when (
            val loginResult = handleRequest { networkUserDataStore.login(email, password) }
        ) {
            is RfAccountResultAsync.Completed<RfAccount> -> {
                // This also removes every account that was already stored, so only the new one
                // remains afterwards.
                val addUserToAccountDataStoreResult = addUserToAccountDataStore(loginResult, password)
                if (addUserToAccountDataStoreResult) {
                    loginResult
                } else {
                    RfAccountResultAsync.Failed(AccountFailure.Unknown())
                }
            }
            is RfAccountResultAsync.Failed<Failure> -> {
                loginResult
            }
        }
    }

    /**
     * Logs out the current user and removes their account information.
     *
     * This method sends a logout request to the server and removes all local account data.
     *
     * @return A [RfAccountResultAsync] containing true if logout was successful or a failure.
     */
    override suspend fun logout(): RfAccountResultAsync<Boolean, Failure> {
        val account = localAccountDataStore.getCurrentAccount()
            ?: return RfAccountResultAsync.Failed(AccountFailure.NotFound())

        val accessToken = localAccountDataStore.peekToken(
            account = account,
            tokenType = TokenType.ACCESS,
        )

        val refreshToken = localAccountDataStore.peekToken(
            account = account,
            tokenType = TokenType.REFRESH,
        )

        // The server logout is sent only when both tokens are present. It runs on GlobalScope and
        // is never awaited, so its result cannot change the value returned here. Its errors are
        // only logged through the exception handler.
        if (!accessToken.isNullOrEmpty() && !refreshToken.isNullOrEmpty()) {
            GlobalScope.launch(
                context = Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                    logger.debug(tag = LOG_TAG, message = "Error : ${throwable.message}")
                },
            ) {
                // The tokens were copied into locals before the local account is removed below, so
                // this background call still has them.
                networkUserDataStore.logout(accessToken, refreshToken)
            }
        }

        // Local cleanup runs whether or not the server logout was launched or succeeds. The
        // refresh token is invalidated before the account itself is removed.
        localAccountDataStore.invalidateToken(account, TokenType.REFRESH)
        localAccountDataStore.removeAccount(account)

        // Once a current account exists, logout always reports success.
        return RfAccountResultAsync.Completed(true)
    }

    /**
     * Registers a new user with the provided credentials and brand information.
     *
     * This method creates a new account on the server and stores the account information locally
     * upon successful registration.
     *
     * @param email User's email address.
     * @param password User's chosen password.
     * @param brand Brand information associated with the account.
     * @return A [RfAccountResultAsync] containing the registered account or a failure.
     */
    override suspend fun register(
        email: String,
        password: String,
        brand: RfAccountBrand,
    ): RfAccountResultAsync<RfAccount, Failure> {
        return when (
            val registerResult =
                handleRequest { networkUserDataStore.register(email, password, brand) }
        ) {
            is RfAccountResultAsync.Completed<RfAccount> -> {
                // As with login, a successful registration replaces any previously stored account
                // with the new one.
                val addUserToAccountDataStoreResult = addUserToAccountDataStore(registerResult, password)
                if (addUserToAccountDataStoreResult) {
                    registerResult
                } else {
                    RfAccountResultAsync.Failed(AccountFailure.Unknown())
                }
            }

            is RfAccountResultAsync.Failed<Failure> -> {
                registerResult
            }
        }
    }

    /**
     * Changes the password for the current user's account.
     *
     * This method requires the current password for verification and sets a new password if verified.
     *
     * @param password Current password for verification.
     * @param newPassword New password to be set.
     * @return A [RfAccountResultAsync] containing an empty [RfAccount] or a failure.
     */
    override suspend fun setPassword(
        password: String,
        newPassword: String,
    ): RfAccountResultAsync<RfAccount, Failure> {
        val account = localAccountDataStore.getCurrentAccount()
            ?: return RfAccountResultAsync.Failed(AccountFailure.NotFound())

        // This access token is passed on as read, including when it is null or empty; this method
        // does no empty check of its own.
        val accessToken = localAccountDataStore.peekToken(
            account = account,
            tokenType = TokenType.ACCESS,
        )

        return when (
            val result =
                handleRequest { networkUserDataStore.setPassword(accessToken, password, newPassword) }
        ) {
            is RfAccountResultAsync.Completed<*> -> {
                // As in forgotPassword, the response data is dropped and an empty RfAccount
                // signals success.
                RfAccountResultAsync.Completed(RfAccount.empty())
            }

            is RfAccountResultAsync.Failed<Failure> -> { result }
        }
    }

    /**
     * Companion object providing constants and static utilities for [UserDataRepository].
     */
    internal companion object {
        /** Tag used for logging operations within this class. */
        internal val LOG_TAG = Logger.makeTag(UserDataRepository::class.java)
    }
}
