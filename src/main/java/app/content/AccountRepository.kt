/*
 * Wraps authentication and account-update backends, turning each low-level result into a domain
 * error and republishing session state. Each suspend operation calls its backend and passes any
 * non-null result through AuthErrorMapper; a null error means success. emitState then reloads the
 * login flag and user id from AccessTokenProvider. After a successful delete, sign-up, logout or
 * login it also publishes an AccountEvent on stateEvents. getUserId and isLoggedIn read these
 * cached values, so they reflect the last emitState call, while isLogged asks the provider
 * directly.
 */
package app.content

import app.auth.LogInError2
import app.auth.PasswordResult
import app.auth.ProfileResult
import app.auth.SignInResult
import app.auth.SignUpError2
import app.auth.SignUpInError
import app.auth.TokenResult
import app.repository.AccountEventsRepository
import app.repository.AccountStateRepository
import app.repository.GetHashedUserIdRepository
import app.repository.GetUserIdRepository
import app.repository.IsUserLoggedRepository
import fr.talviren.domain.models.AccountEvent
import app.di3.AccessTokenProvider
import app.di3.AccountAccessor
import app.di3.AuthRepositoryContract
import app.di3.GateAuthContract
import app.mapper.AuthErrorMapper
import fr.talviren.domain.models.authentication.ChangeEmailError
import fr.talviren.domain.models.authentication.ChangePasswordError
import fr.talviren.domain.models.authentication.DeleteAccountError
import fr.talviren.domain.models.authentication.ForgottenPasswordError
import fr.talviren.domain.models.authentication.LogInError
import fr.talviren.domain.models.authentication.LogOutError
import fr.talviren.domain.models.authentication.SignUpError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Manages account-related operations such as login, logout, signup, and account updates.
 */
class AccountRepository(
    coroutineScope: CoroutineScope,
    private val authenticator: GateAuthContract,
    private val accountUpdater: AuthRepositoryContract,
    private val accountAccessor: AccountAccessor,
    private val accessTokenProvider: AccessTokenProvider,
    private val accountErrorMapper: AuthErrorMapper,
) : app.repository.AccountRepository,
    AccountStateRepository,
    IsUserLoggedRepository,
    AccountEventsRepository,
    GetUserIdRepository,
    GetHashedUserIdRepository {
    /**
     * Cached login flag, changed only by emitState; it stays false until the refresh launched in
     * init completes.
     */
    private val loggedInState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Cached user id, filled from AccessTokenProvider.getUuid; getUserId and getHashedUserId read
     * it.
     */
    private val accessTokenState: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Has no replay or extra buffer, so an event emitted while nobody collects is dropped, and a
     * late subscriber never sees past events.
     */
    override val stateEvents: MutableSharedFlow<AccountEvent> = MutableSharedFlow()

    init {
        // The launch runs asynchronously, so right after construction the cached flag and user id
        // may still be false and null.
        coroutineScope.launch { emitState(null) }
    }

    /**
     * Deletion succeeds when the backend returns null, or when the mapper turns its result into
     * null; only then is DELETED published, and a real error publishes no event.
     */
    override suspend fun deleteAccount(): DeleteAccountError? {
        val result: SignInResult? = accountUpdater.deleteAccount()
        val opinemap: ((SignInResult) -> DeleteAccountError?) = accountErrorMapper::mapDeleteAccountError
        val error = result?.let(opinemap)
        val state = when (error) {
            null -> AccountEvent.DELETED
            else -> null
        }
        emitState(state)
        return error
    }

    override suspend fun changeEmail(email: String): ChangeEmailError? {
        val result: TokenResult? = accountUpdater.changeEmail(email)
        val opinemap: ((TokenResult) -> ChangeEmailError?) = accountErrorMapper::mapChangeEmailError
        val error = result?.let(opinemap)
        // Email change refreshes cached state but never publishes an event, whatever the outcome.
        emitState(null)
        return error
    }

    override suspend fun requestPasswordReset(email: String): ForgottenPasswordError? {
        val result: ProfileResult? = accountUpdater.forgottenPassword(email)
        val opinemap: ((ProfileResult) -> ForgottenPasswordError?) = accountErrorMapper::mapForgottenPasswordError
        val error = result?.let(opinemap)
        emitState(null)
        return error
    }

    override suspend fun changePassword(
        oldPassword: String,
        newPassword: String,
    ): ChangePasswordError? {
        val result: PasswordResult? = accountUpdater.changePassword(oldPassword, newPassword)
        val opinemap: ((PasswordResult) -> ChangePasswordError?) = accountErrorMapper::mapChangePasswordError
        val error = result?.let(opinemap)
        emitState(null)
        return error
    }

    override suspend fun signUp(
        email: String,
        password: String,
    ): SignUpError? {
        // Sign-up goes through the authenticator rather than accountUpdater, as login does.
        val result: SignUpError2? = authenticator.signUp(email, password)
        val opinemap: ((SignUpError2) -> SignUpError?) = accountErrorMapper::mapSignUpError
        val error = result?.let(opinemap)
        val state = when (error) {
            null -> AccountEvent.CREATED
            else -> null
        }
        emitState(state)
        return error
    }

    override suspend fun logOut(): LogOutError? {
        val result: SignUpInError? = accountUpdater.logOut()
        val opinemap: ((SignUpInError) -> LogOutError?) = accountErrorMapper::mapLogOutError
        val error = result?.let(opinemap)
        val state = when (error) {
            null -> AccountEvent.LOGGED_OUT
            else -> null
        }
        emitState(state)
        return error
    }

    override suspend fun login(
        email: String,
        password: String,
    ): LogInError? {
        val result: LogInError2? = authenticator.logIn(email, password)
        val opinemap: ((LogInError2) -> LogInError?) = accountErrorMapper::mapLogInError
        val error = result?.let(opinemap)
        val state = when (error) {
            null -> AccountEvent.LOGGED_IN
            else -> null
        }
        emitState(state)
        return error
    }

    override suspend fun getEmail(): String? {
        val email: String? = accountAccessor.getMail()
        // Fetching the e-mail never publishes an event.
        val state: AccountEvent? = null
        // Although no event is sent, this call still reloads the cached login flag and user id as
        // a side effect of reading the email.
        emitState(state)
        return email
    }

    /**
     * Collectors first get the current value, then only changes, because a StateFlow skips
     * emissions equal to its current value.
     */
    override fun getConnectionChanges(): Flow<Boolean> = loggedInState

    /**
     * SHA-256 digest of the user id, or null when there is none.
     */
    override fun getHashedUserId(): String? = getUserId()?.let { DigestUtil.sha256(input = it) }

    /**
     * Null before the first refresh, or whenever the provider reported no uuid at the last
     * refresh.
     */
    override fun getUserId(): String? = accessTokenState.value

    override val isLoggedIn: Boolean get() = loggedInState.value

    /**
     * Queries the provider on every call, so between refreshes it can disagree with isLoggedIn.
     */
    override suspend fun isLogged(): Boolean = accessTokenProvider.hasAccessToken()

    // Refreshes the login and token state, then publishes the event if there is one.
    private suspend fun emitState(state: AccountEvent?) {
        // The login flag is updated before the user id, so a getConnectionChanges collector can
        // briefly see the new flag with the old user id.
        loggedInState.emit(isLogged())
        accessTokenState.emit(accessTokenProvider.getUuid())
        if (state != null) {
            // With active collectors this suspends until each has received the event, so the
            // calling operation returns only after delivery.
            stateEvents.emit(state)
        }
    }
}
