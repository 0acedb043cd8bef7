/*
 * Connects remote account calls with the locally stored account and returns every outcome as a
 * LoadState. Methods that need a session first read the stored account and its tokens from
 * localAccountDataStore, and fail with NoAccountError when the account is absent. Each network
 * call is wrapped in runWithErrorHandling, so an IOException becomes a Failed state instead of
 * escaping. After a successful login or register, storeLocalAccount persists the returned tokens
 * and password. Logout starts the remote call in the background and clears local data without
 * waiting for it.
 */
package app.auth

import app.token.TokenParser
import app.token.TokenService
import com.talviren.account.data.util.TokenType
import app.user.UserRepository
import app.user.auth.LocalAccountDataStore
import app.user.auth.UserAuthRepository
import account2.Brand
import account2.LoadState
import account2.UserAccount
import account3.AccountLogger
import com.talviren.account.data.extension.toUserAccount
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import validation.NoAccountError
import validation.SignInError
import validation.ValidationResult
import java.io.IOException

/**
 * Implementation of [UserRepository]
 *
 * @param networkUserDataStore [UserAuthRepository] with the implementation of data fetching
 * @param localAccountDataStore [LocalAccountDataStore] to store and remove account data
 */
class AuthRepositoryImpl(
    private val networkUserDataStore: UserAuthRepository,
    private val localAccountDataStore: LocalAccountDataStore,
    private val tokenService: TokenService,
    private val tokenParser: TokenParser,
    private val logger: AccountLogger,
) : UserRepository {

    override suspend fun fetchUser(): LoadState<UserAccount> {

        // Both the missing-account and the empty-token cases return NoAccountError before any
        // network call is made; a token of "" counts as absent because of takeIf.
        val account = localAccountDataStore.getAccount() ?: return LoadState.Failed(NoAccountError())
        val accessToken = localAccountDataStore.getToken(account, TokenType.ACCESS)
            ?.takeIf(String::isNotEmpty)
            ?: return LoadState.Failed(NoAccountError())

        return runWithErrorHandling {
            networkUserDataStore.fetchProfile(accessToken)
        }.apply {
            // apply hands back the same LoadState unchanged. Only a Completed result clears the
            // refresh token and removes the stored account, while a Failed result leaves local
            // data as it was.
            if (this is LoadState.Completed) {
                localAccountDataStore.clearToken(account, TokenType.REFRESH)
                localAccountDataStore.removeAccount(account)
            }
        }
    }

    override suspend fun login(
        email: String,
        brand: Brand,
    ): LoadState<UserAccount> {
        // The call sends only the email and brand. On success the returned data is dropped and
        // UserAccount.empty() is returned, while a Failed result is passed through untouched.
        val result = runWithErrorHandling {
            networkUserDataStore.forgotPassword(email, brand)
        }

        return when (result) {
            is LoadState.Completed -> {
                LoadState.Completed(UserAccount.empty())
            }

            is LoadState.Failed -> result
        }
    }

    override suspend fun getLocalAccount(): LoadState<UserAccount> {
        val account =
            localAccountDataStore.getAccount() ?: return LoadState.Failed(NoAccountError())
        return LoadState.Completed(account.toUserAccount())
    }

    override suspend fun updateAccount(
        oldPassword: String,
        newPassword: String,
    ): LoadState<UserAccount> {

        val account = localAccountDataStore.getAccount() ?: return LoadState.Failed(NoAccountError())
        val accessToken = localAccountDataStore.getToken(account, TokenType.ACCESS)

        val result = runWithErrorHandling {
            networkUserDataStore.setPassword(accessToken, oldPassword, newPassword)
        }

        // As in login, a successful result carries UserAccount.empty() rather than the server's
        // data.
        return when (result) {
            is LoadState.Completed -> {
                LoadState.Completed(UserAccount.empty())
            }

            is LoadState.Failed -> result
        }
    }

    override suspend fun verifyCode(
        email: String,
        password: String,
    ): LoadState<UserAccount> {
        var result = runWithErrorHandling {
            networkUserDataStore.login(email, password)
        }
        // Storage runs only after a Completed result. If storeLocalAccount reports false, the
        // network success is replaced by SignInError, so callers do not get a Completed result
        // whose credentials were not stored.
        if (result is LoadState.Completed) {
            if (!storeLocalAccount(result, password)) {
                result = LoadState.Failed(SignInError())
            }
        }
        return result
    }

    override suspend fun signIn(
        email: String,
        password: String,
        brand: Brand,
    ): LoadState<UserAccount> {

        var result = runWithErrorHandling {
            networkUserDataStore.register(email, password, brand)
        }
        // Uses the same store-or-fail handling as verifyCode, applied to the register result.
        if (result is LoadState.Completed) {
            if (!storeLocalAccount(result, password)) {
                result = LoadState.Failed(SignInError())
            }
        }
        return result
    }

    override suspend fun logout(): LoadState<Boolean> {
        val account = localAccountDataStore.getAccount() ?: return LoadState.Failed(NoAccountError())
        val accessToken = localAccountDataStore.getToken(account, TokenType.ACCESS)
        val refreshToken = localAccountDataStore.getToken(account, TokenType.REFRESH)
        // The remote logout starts only when both tokens are non-null and non-empty. Whether or
        // not it starts, local data is cleared and Completed(true) is returned.
        if (!accessToken.isNullOrEmpty() && !refreshToken.isNullOrEmpty()) {
            // Because of GlobalScope the call is not awaited and is not tied to the caller's
            // lifetime. It runs on the IO dispatcher, and any exception goes to
            // LogoutExceptionHandler, which only logs it.
            GlobalScope.launch(
                Dispatchers.IO + LogoutExceptionHandler(
                    CoroutineExceptionHandler,
                    this@AuthRepositoryImpl,
                ),
            ) {
                networkUserDataStore.logout(accessToken, refreshToken)
            }
        }

        // Runs right after the launch, so local cleanup does not wait for or depend on the network
        // outcome.
        localAccountDataStore.clearToken(account, TokenType.REFRESH)
        localAccountDataStore.removeAccount(account)
        return LoadState.Completed(true)
    }

    private fun storeLocalAccount(
        result: LoadState.Completed<UserAccount>,
        password: String,
    ): Boolean {
        // Every stored account is removed before the new one is written, so no earlier account
        // survives a new sign-in. The Boolean from storeAccount becomes this method's result.
        val oldAccount = localAccountDataStore.getAccounts()
        oldAccount.forEach { localAccountDataStore.removeAccount(it) }
        return localAccountDataStore.storeAccount(
            result.data.refreshToken,
            result.data.uuid,
            password,
            result.data.token,
            result.data.email,
        )
    }

    // Runs the network call; an IOException is logged and turned into a failed state.
    private suspend fun <T> runWithErrorHandling(block: suspend () -> LoadState<T>): LoadState<T> {
        // Only IOException is caught here; any other exception reaches the caller of the public
        // method.
        return try {
            block()
        } catch (e: IOException) {
            logger.error(TAG, "Error : ${e.message}")
            LoadState.Failed(ValidationResult.Valid)
        }
    }

    /**
     * CoroutineExceptionHandler's companion Key is the element key, which lets the coroutine
     * context use this object as its exception handler. It reads the outer repository's logger to
     * record the failure as a warning.
     */
    private class LogoutExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val repository: AuthRepositoryImpl,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            repository.logger.warning(TAG, "Error on API Logout call: ${exception.message}")
        }
    }

    companion object {
        /**
         * A single tag, shared by the repository and its nested handler, for all log messages.
         */
        private val TAG = AccountLogger.forClass(AuthRepositoryImpl::class.java)
    }
}
