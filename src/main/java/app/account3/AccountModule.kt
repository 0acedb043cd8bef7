/*
 * Assembles the account library's object graph from a context, AccountConfig, AccountSession and
 * AccountManager, and exposes the resulting use cases through AccountApi. The brand feeds one
 * ClientConfig that is shared by two network clients. One is a TokenService. The other is an
 * AuthApi that authenticates through a TokenAuthenticator built on that TokenService and the local
 * data store. The AuthApi backs a UserAuthRepository, which joins the data store and TokenService
 * in one AuthRepositoryImpl. Every use case that takes a repository shares that instance and the
 * same session object.
 */
package app.account3

import account.AccountSession
import account.auth.TokenAuthenticator
import account3.AccountLogger
import app.account.AccountUseCase
import app.account.GetAccountUseCase
import app.account.GetUserUseCase
import app.account.delete.DeleteAccountUseCase
import app.auth.AuthRepositoryImpl
import app.client.ClientConfig
import app.logout.LogoutInteractor
import app.login.AccountLoginInteractor
import app.login.DeviceInteractor
import app.login.LoginInteractor
import app.parser.TokenParser
import app.session.LogoutUseCase
import analytics.track.TrackEventUseCase
import analytics.track.TrackViewScreenUseCase
import app.user.UserInteractor
import app.user.UserRefresher
import app.user.auth.LocalAccountDataStore
import app.user.auth.UserAuthRepository
import android.accounts.AccountManager
import android.content.Context
import auth.service.AuthApi
import auth.service.TokenService

/**
 * Properties are initialized in declaration order, so each one must stay below every property it
 * passes to a constructor.
 */
class AccountModule(
    context: Context,
    configuration: AccountConfig,
    callbackManager: AccountSession,
    accountManager: AccountManager
) : AccountApi {

    // 로거
    private val logger: AccountLogger = configuration.logger

    // 브랜드 기반 클라이언트 구성
    val store: ClientConfig = ClientConfig(
        ClientConfig.Builder(context, logger)
            .brand(configuration.brand.name)
            .build()
    )

    // 기본 네트워킹 구성
    private val client: TokenService = TokenService.RefreshTokenApiFactory().create(
        logger.level <= 3,  // 로그 레벨
        configuration.environment,  // 환경
        store
    )

    /**
     * 로컬 계정 데이터 저장소
     */
    val preferences = LocalAccountDataStore(context.getSharedPreferences("com.talviren.account.preferences", Context.MODE_PRIVATE), accountManager, configuration.logger)

    /**
     * Takes the TokenService client, not the AuthApi it is later handed to as authenticator, so
     * the AuthApi must be declared after it.
     */
    val sessionHandler = TokenAuthenticator(preferences, client, callbackManager)

    // 인증 API 구성 (세 번째 인자는 기본값 사용)
    private val httpClient: AuthApi = AuthApi.AuthApiFactory().create(
        logger.level <= 3,  // 로그 레벨
        configuration.environment,  // 환경
        authenticator = sessionHandler,
        clientConfig = store
    )

    private val tokenStore = UserAuthRepository(context, logger, httpClient)

    /**
     * Every repository-backed use case below receives this one instance, so they share its state;
     * the TokenParser is created fresh here.
     */
    val requestManager: AuthRepositoryImpl = AuthRepositoryImpl(tokenStore, preferences, client, TokenParser(), logger)

    /**
     * 계정 사용 사례
     */
    override val loginService: GetAccountUseCase = GetAccountUseCase(requestManager, logger, callbackManager)
    override val logoutService: LogoutInteractor = LogoutInteractor(requestManager, logger, callbackManager)

    /**
     * This interactor and subscriptionService take the whole configuration instead of only the
     * logger.
     */
    override val profileService: LoginInteractor = LoginInteractor(requestManager, callbackManager, configuration)
    override val accountInfoService: LogoutUseCase = LogoutUseCase(requestManager, logger, callbackManager)
    override val passwordService: DeleteAccountUseCase = DeleteAccountUseCase(requestManager, logger, callbackManager)
    override val subscriptionService: AccountLoginInteractor = AccountLoginInteractor(requestManager, callbackManager, configuration)
    override val deviceService: DeviceInteractor = DeviceInteractor(requestManager, logger, callbackManager)

    private val ssoService: GetUserUseCase = GetUserUseCase(requestManager, logger, callbackManager)

    private val consentService: UserRefresher = UserRefresher(requestManager, logger, callbackManager)
    private val consentStore: UserInteractor = UserInteractor(requestManager, logger, callbackManager)

    private val loginStore: AccountUseCase = AccountUseCase(requestManager, logger, callbackManager)

    /**
     * The two tracking use cases need only the logger and session, not the repository.
     */
    override val tokenRefresher = TrackViewScreenUseCase(logger, callbackManager)

    override val tokenProvider = TrackEventUseCase(logger, callbackManager)
}
