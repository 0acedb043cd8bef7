/*
 * A Koin module that builds the account stack as singles. It creates a client configuration that
 * points at the app's cache and files directories, and the client built from it. It also creates
 * the token store, the token repositories and the two auth repositories. One AccountRepository is
 * exposed under six interfaces.
 */
package app.auth3

import android.content.Context
import app.content.AccountRepository
import app.di3.AccessTokenProvider
import app.di3.AccountAccessor
import app.di3.AuthRepositoryContract
import app.di3.GateAuthContract
import app.repository.AccountEventsRepository
import app.repository.AccountStateRepository
import app.repository.GetHashedUserIdRepository
import app.repository.GetUserIdRepository
import app.repository.IsUserLoggedRepository
import app.startup.AppCoroutineScope
import auth.AuthRepository
import auth.GateAuthRepository
import auth.TokenRepository
import auth.TokenRepositoryImpl
import auth2.AccessTokenValidator
import auth2.TokenStoreFactory
import authentication.AuthenticationEnvironment
import authentication.ClientConfiguration
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The account back end: the gate client, the stored session and the account repository the
 * account use cases reach. Singles, so one DataStore holds the session file and one repository
 * publishes the account events.
 */
val accountModule: Module = module {
    single {
        val context = get<Context>()
        // The environment is fixed to production and debug mode is off, whatever the build.
        ClientConfiguration(
            environment = AuthenticationEnvironment.Production,
            cacheDirectory = context.cacheDir.path,
            storageDirectory = context.filesDir.path,
            debugMode = false,
        )
    }
    single { ClientFactory(get(), UrlBuilder()).create(get()) }
    single { TokenStoreFactory(get()).create() }
    // bind makes AccessTokenProvider resolve to this same TokenRepository instance.
    single { TokenRepository(get(), get(), get(), AccessTokenValidator()) } bind AccessTokenProvider::class
    single<AccountAccessor> { TokenRepositoryImpl(get(), get()) }
    single<GateAuthContract> { GateAuthRepository(get(), get(), AuthErrorMapper()) }
    // Each auth repository gets its own new AuthErrorMapper rather than a shared single.
    single<AuthRepositoryContract> { AuthRepository(get(), get(), get(), AuthErrorMapper()) }
    // binds registers this one instance under each listed interface, so all six lookups share the
    // same account state and events.
    single {
        AccountRepository(get<AppCoroutineScope>(), get(), get(), get(), get(), get())
    } binds arrayOf(
        app.repository.AccountRepository::class,
        AccountEventsRepository::class,
        AccountStateRepository::class,
        IsUserLoggedRepository::class,
        GetUserIdRepository::class,
        GetHashedUserIdRepository::class,
    )
}
