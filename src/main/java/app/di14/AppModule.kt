package app.di14

import adapter.AdapterRegistry

import ads.AdEventTracker
import ads.AdLogger
import ads.AdPlaybackState
import ads.AdPlayer
import ads.AdapterProvider
import ads.CachingProvider
import app.ads.bridge.DefaultLogger
import ads.RetryPolicy
import ads.SessionCoordinator
import ads.SessionManager
import ads.SimpleRetryPolicy

import android.content.Context

import androidx.media3.session.L2_2

import api.AdapterSource
import api.CacheProvider
import api.SessionHandler

import cache.ContentCache
import cache.EvictionPolicy
import cache.FileCache

import com.google.ads.interactivemedia.v3.api.AdEvent

import controller.Controller

import database.LocalDatabase

import defaults.PlaybackDefaults

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

import loader.AdLoader

import mediaitem.MediaItemMapper

import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.binds
import org.koin.core.module.dsl.onOptions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

import playback.AdPlayerHost

import repository.AdMedia
import repository.BundleStore
import repository.EmptyDataStore
import repository.RepositoryBundle

import service.AdMapper
import service.ApiService
import service.AppController

import session.ConfigLoader
import session.Session

/**
 * Koin module wiring the playback, ad and session dependencies.
 */
val appModule: Module = module {
    single<Session>(definition = SessionFactory()).onOptions(null)

    // Declared with an explicit binding to its own type, so lookups for Controller resolve to this
    // single.
    single<Controller>(definition = AdsSdkFactory()).onOptions { bind<Controller>() }

    single<AppController>(definition = ControllerFactory()).onOptions(null)

    single<CachingProvider>(definition = CachingProviderFactory()).onOptions { bind<CacheProvider>() }

    single<AdPlayerHost>(definition = AdPlayerFactory()).onOptions(null)

    factory<MediaItemMapper>(definition = MediaItemMapperFactory()).onOptions { bind<ItemMapper>() }

    // Registered once and exposed as both registry and source, so lookups through either type
    // reach the same instance.
    single<AdapterProvider>(definition = AdapterProviderFactory()).onOptions {
        binds(listOf(AdapterRegistry::class, AdapterSource::class))
    }

    // One shared instance serves both as the retry policy and as the ad event listener, so both
    // roles see the same state.
    single<SimpleRetryPolicy>(definition = SimpleRetryPolicyFactory()).onOptions {
        binds(listOf(RetryPolicy::class, AdEvent.AdEventListener::class))
    }

    // Registers the object itself; every lookup returns the same instance.
    single { PlaybackDefaults }

    factory<ConfigLoader>(definition = ConfigLoaderFactory()).onOptions(null)

    factory<PlaybackComponent>(definition = PlaybackComponentFactory()).onOptions(null)

    factory<AdPlayer>(definition = AdPlayerInstanceFactory()).onOptions(null)

    factory<RepositoryBundle>(definition = RepositoryBundleFactory()).onOptions(null)

    factory<EmptyDataStore>(definition = EmptyStoreFactory()).onOptions(null)

    factory<ClockDiffTracker>(definition = ApiAdapterFactory()).onOptions(null)

    factory<AdPlaybackState>(definition = ServiceFactory()).onOptions(null)

    // Each lookup of AdEventTracker creates a separate logger instance rather than a shared one.
    factory<AdLogger>(definition = AdLoggerFactory()).onOptions { bind<AdEventTracker>() }

    factory<AdMedia>(definition = RemoteDataSourceFactory()).onOptions(null)

    factory<AdMapper>(definition = DefaultPolicyFactory()).onOptions(null)

    factory<BundleStore>(definition = BundleStoreFactory()).onOptions(null)

    // The cache is a single so every consumer shares one directory, eviction policy and database;
    // a factory would open several databases over the same files.
    single<FileCache>(definition = ContextProviderFactory()).onOptions { bind<ContentCache>() }

    single<AdLoader>(definition = AdsLoaderFactory()).onOptions(null)

    // A new scope with its own SupervisorJob is built on every injection, so each consumer owns
    // its own lifetime and a failing child does not cancel its siblings.
    factory<CoroutineScope> { CoroutineScope(SupervisorJob()) }

    single<ApiService>(definition = ApiServiceFactory()).onOptions(null)

    single<SessionManager>(definition = ManagerFactory()).onOptions {
        binds(listOf(L2_2.c_2.b_2::class, SessionListener::class))
    }

    single<SessionCoordinator>(definition = SessionCoordinatorFactory()).onOptions { bind<SessionHandler>() }

    single<DefaultLogger>(definition = DefaultLoggerFactory()).onOptions(null)
}

internal fun createAdLoader(context: Context): AdLoader {
    return AdLoader(context)
}

private fun createDatabase(context: Context): LocalDatabase {
    return LocalDatabase(context)
}

internal fun createSessionManager(
    scope: CoroutineScope,
    controller: AppController,
    apiService: ApiService,
    settings: PlaybackSettings,
): SessionManager {
    return SessionManager(scope, controller, apiService, settings)
}

fun createFileCache(context: Context): FileCache {
    // The directory is chosen on each call, so the cache moves to internal files whenever external
    // storage is unavailable at creation time.
    return FileCache(cacheDirectory(context), EvictionPolicy(), createDatabase(context))
}

// Prefers external app storage and falls back to internal files when it is unavailable.
private fun cacheDirectory(context: Context): File =
    context.getExternalFilesDir(null) ?: context.filesDir

class MediaItemMapperFactory : (Scope, ParametersHolder) -> MediaItemMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaItemMapper = MediaItemMapper()
}

class AdLoggerFactory : (Scope, ParametersHolder) -> AdLogger {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdLogger = AdLogger()
}

class BundleStoreFactory : (Scope, ParametersHolder) -> BundleStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BundleStore {
        // A new bundle is resolved for every store because RepositoryBundle is registered as a
        // factory.
        val bundle = scope.get<RepositoryBundle>()
        return BundleStore(bundle)
    }
}

class ConfigLoaderFactory : (Scope, ParametersHolder) -> ConfigLoader {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigLoader = ConfigLoader()
}

class PlaybackComponentFactory : (Scope, ParametersHolder) -> PlaybackComponent {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlaybackComponent = PlaybackComponent()
}

/**
 * Built fresh per injection, but the controller and logger it receives are singles, so every
 * player shares them while getting its own playback state and tracker.
 */
class AdPlayerInstanceFactory : (Scope, ParametersHolder) -> AdPlayer {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdPlayer {
        val controller = scope.get<Controller>()
        val playbackState = scope.get<AdPlaybackState>()
        // Resolved through the AdEventTracker binding, which yields a new AdLogger each time.
        val tracker = scope.get<AdEventTracker>()
        val logger = scope.get<DefaultLogger>()
        return AdPlayer(controller, playbackState, tracker, logger)
    }
}
