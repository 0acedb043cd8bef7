/*
 * Builds the account SDK's objects once per instance. A User-Agent interceptor, an
 * AccountManager-backed store, a token service, a token authenticator and a user service feed a
 * single UserDataRepository, and every use case is built with the shared logger and callback
 * manager. The RfAccountComponent getters hand out these same instances on every call. Properties
 * initialise top to bottom, so each may use only those declared above it. Moving a declaration
 * below its first user would pass null.
 */
package com.talviren.account

import android.accounts.AccountManager
import android.content.Context
import com.talviren.account.data.api.TokenService
import com.talviren.account.data.api.UserService
import com.talviren.account.data.authenticator.TokenAuthenticator
import com.talviren.account.data.interceptor.UserAgentInterceptor
import com.talviren.account.data.repository.UserDataRepository
import com.talviren.account.data.repository.datasource.impl.LocalAccountDataStore
import com.talviren.account.data.repository.datasource.impl.NetworkUserDataStore
import com.talviren.account.data.repository.parser.TokenParser
import com.talviren.account.domain.callback.RfAccountCallbackManager
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.interactor.delete.usecase.DeleteAccountUseCase
import com.talviren.account.domain.interactor.info.usecase.GetAccountUseCase
import com.talviren.account.domain.interactor.info.usecase.GetUserAuthorizationHeaderUseCase
import com.talviren.account.domain.interactor.info.usecase.IsLoggedInUseCase
import com.talviren.account.domain.interactor.login.usecase.LoginUseCase
import com.talviren.account.domain.interactor.logout.usecase.LogoutUseCase
import com.talviren.account.domain.interactor.password.usecase.ChangePasswordUseCase
import com.talviren.account.domain.interactor.password.usecase.ForgotPasswordUseCase
import com.talviren.account.domain.interactor.register.usecase.RegisterUseCase
import com.talviren.account.domain.interactor.user.GetUserEmailUseCase
import com.talviren.account.domain.interactor.user.GetUserUuidUseCase

/**
 * The account SDK's object graph: one repository over the gate's web services and the
 * AccountManager entry, shared by every use case.
 */
internal class AccountModule(
    applicationContext: Context,
    configuration: RfAccountConfiguration,
    callbackManager: RfAccountCallbackManager,
    accountManager: AccountManager
) : RfAccountComponent {

    /**
     * The configuration's logger, passed to the network store, the repository and most of the use
     * cases.
     */
    private val logger = configuration.logger
    // The Logger's level is its own; HTTP bodies are not logged.
    private val debug = false

    /**
     * With package p, version 1.0 and no http.agent property, the string is "p/1.0 " and trim
     * removes the trailing space. A failed version lookup gives "p/" followed by the agent.
     */
    private val userAgentInterceptor = UserAgentInterceptor(
        "${applicationContext.packageName}/${versionName(applicationContext)} ${System.getProperty("http.agent").orEmpty()}".trim()
    )
    /**
     * One store instance is shared by the authenticator, the repository and getAccountDataStore.
     */
    private val localAccountDataStore = LocalAccountDataStore(accountManager)
    /**
     * Built with no authenticator, unlike userService below; the authenticator is itself given
     * this service.
     */
    private val tokenService = TokenService.Builder().build(debug, configuration.environment, userAgentInterceptor)
    private val tokenAuthenticator = TokenAuthenticator(localAccountDataStore, tokenService, callbackManager)
    /**
     * Every request through this service goes through both the authenticator and the User-Agent
     * interceptor.
     */
    private val userService = UserService.Builder().build(
        debug = debug,
        env = configuration.environment,
        authenticator = tokenAuthenticator,
        interceptor = userAgentInterceptor
    )
    /**
     * The only repository: the network store, local store, token service and parser come together
     * here, and every repository-based use case receives this instance.
     */
    private val userDataRepository = UserDataRepository(
        NetworkUserDataStore(applicationContext, logger, userService),
        localAccountDataStore,
        tokenService,
        TokenParser(),
        logger
    )

    /**
     * Each use case receives the same callbackManager that was passed to this module.
     */
    private val getUserUuidUseCase = GetUserUuidUseCase(userDataRepository, logger, callbackManager)
    private val getUserEmailUseCase = GetUserEmailUseCase(userDataRepository, logger, callbackManager)
    private val changePasswordUseCase = ChangePasswordUseCase(userDataRepository, logger, callbackManager)
    private val deleteAccountUseCase = DeleteAccountUseCase(userDataRepository, logger, callbackManager)
    private val getAccountUseCase = GetAccountUseCase(userDataRepository, logger, callbackManager)
    private val getUserAuthorizationHeaderUseCase =
        GetUserAuthorizationHeaderUseCase(userDataRepository, logger, callbackManager)
    private val isLoggedInUseCase = IsLoggedInUseCase(userDataRepository, logger, callbackManager)
    /**
     * These two take the configuration instead of the logger.
     */
    private val forgotPasswordUseCase = ForgotPasswordUseCase(userDataRepository, callbackManager, configuration)
    private val loginUseCase = LoginUseCase(userDataRepository, logger, callbackManager)
    /**
     * The tracking use cases get no repository and are built with only the logger and callback
     * manager.
     */
    private val trackViewScreenUseCase = TrackViewScreenUseCase(logger, callbackManager)
    private val trackEventUseCase = TrackEventUseCase(logger, callbackManager)
    private val logoutUseCase = LogoutUseCase(userDataRepository, logger, callbackManager)
    private val registerUseCase = RegisterUseCase(userDataRepository, callbackManager, configuration)

    /**
     * Each getter returns the instance built above, so repeated calls share state.
     */
    override fun getUserAgentInterceptor() = userAgentInterceptor
    override fun getGetUserUuidUseCase() = getUserUuidUseCase
    override fun getGetUserEmailUseCase() = getUserEmailUseCase
    override fun getAccountDataStore() = localAccountDataStore
    override fun getChangePasswordUseCase() = changePasswordUseCase
    override fun getDeleteAccountUseCase() = deleteAccountUseCase
    override fun getGetAccountUseCase() = getAccountUseCase
    override fun getGetUserAuthorizationHeaderUseCase() = getUserAuthorizationHeaderUseCase
    override fun isLoggedInUseCase() = isLoggedInUseCase
    override fun getTokenAuthenticator() = tokenAuthenticator
    override fun getForgotPasswordUseCase() = forgotPasswordUseCase
    override fun getLoginUseCase() = loginUseCase
    override fun getTrackViewScreenUseCase() = trackViewScreenUseCase
    override fun getTrackEventUseCase() = trackEventUseCase
    override fun getLogoutUseCase() = logoutUseCase
    override fun getRegisterUseCase() = registerUseCase
    override fun getUserDataRepository() = userDataRepository

    private companion object {
        /**
         * Returns "" when the package lookup throws or versionName is null.
         */
        fun versionName(context: Context): String =
            try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            } catch (e: Exception) {
                ""
            }
    }
}
