/*
 * Registers with Koin the app's playback, ad, analytics, session and caching objects, along with
 * helper functions and factory classes that build some of them. Each registration is either a
 * single, created once on first lookup and then reused, or a factory, built anew on every lookup.
 * The bind and binds options let one instance also answer lookups for other types. Factory classes
 * resolve their own dependencies from the Koin scope at build time, so they share any singles
 * while getting fresh copies of factory types. The cache helpers build a never-evicting
 * SimpleCache over an app directory, with a standalone database for its index.
 */
package app.di14

import android.content.Context

import androidx.media3.common.Player
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession

import app.ads.bridge.AnalyticsTracker
import app.ads.bridge.DefaultLogger
import app.ads.bridge.DefaultRetryPolicy
import app.ads.bridge.ForwardingCommandHandler
import app.ads.bridge.MediaLibrarySessionCallback
import app.ads.bridge.PlaybackStateMapper
import app.ads.bridge.RfAnalyticsCollector
import app.ads.bridge.SettingsStore
import app.ads.bridge.SkippableAdStateProvider
import app.mediasession.CustomCommandFlowProvider
import app.mediasession.CustomCommandHandler
import app.mediasession.CustomCommandMapper
import app.player.actions.AppConfig
import app.player.actions.ConfigLoader

import com.google.ads.interactivemedia.v3.api.AdEvent

import domain.ContentRenderer
import domain.PlayerAnalyticsRepository

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.datetime.Clock

import media.mapping.AdMediaItemFactory
import media.mapping.MediaIdMapper
import media.mapping.PlaylistMapper

import mediaitem.MediaItemMapper

import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.binds
import org.koin.core.module.dsl.onOptions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

import playback.Formatter

import x5.ConnectivityStatus

/**
 * Koin module wiring the playback, ad and session dependencies.
 */
val appModule: Module = module {
    // Passing null to onOptions adds no secondary bindings, so this single answers only lookups
    // for AppConfig; the same holds for every onOptions(null) below.
    single<AppConfig>(definition = PlaybackPlayerFactory()).onOptions(null)

    // Declared with an explicit binding to its own type, so lookups for Player resolve to this
    // single.
    single<Player>(definition = CastPlayerFactory()).onOptions { bind<Player>() }

    single<CustomCommandFlowProvider>(definition = CustomCommandFlowProviderFactory()).onOptions(null)

    // The bind makes a lookup for Formatter return this same ForwardingCommandHandler instance
    // rather than a separate object.
    single<ForwardingCommandHandler>(definition = ForwardingCommandHandlerFactory()).onOptions { bind<Formatter>() }

    single<ImaAdsLoader>(definition = ImaAdsLoaderFactory()).onOptions(null)

    // Because this is a factory, each lookup for either MediaItemMapper or MediaMetadataBuilder
    // builds a new mapper.
    factory<MediaItemMapper>(definition = MediaItemMapperFactory()).onOptions { bind<MediaMetadataBuilder>() }

    // One collector instance serves lookups for RfAnalyticsCollector, AnalyticsCollector and
    // PlayerAnalyticsRepository, so state recorded through one type is visible through the others.
    single<RfAnalyticsCollector>(definition = RfAnalyticsCollectorFactory()).onOptions {
        binds(listOf(AnalyticsCollector::class, PlayerAnalyticsRepository::class))
    }

    // The same retry policy instance answers SkippableAdStateProvider and AdEvent.AdEventListener
    // lookups, so the object receiving ad events is the one read for skippable state.
    single<DefaultRetryPolicy>(definition = SimpleRetryPolicyFactory()).onOptions {
        binds(listOf(SkippableAdStateProvider::class, AdEvent.AdEventListener::class))
    }

    // Every Clock lookup returns the system wall clock.
    single<Clock> { Clock.System }

    factory<ConfigLoader>(definition = ConfigLoaderFactory()).onOptions(null)

    factory<PlaybackComponent>(definition = PlaybackComponentFactory()).onOptions(null)

    factory<AnalyticsTracker>(definition = AnalyticsTrackerFactory()).onOptions(null)

    // Fully qualified because the simple name MediaItemMapper is imported from the mediaitem
    // package; this registers the distinct media.mapping type.
    factory<media.mapping.MediaItemMapper>(definition = RepositoryBundleFactory()).onOptions(null)

    factory<MediaIdMapper>(definition = MediaIdMapperFactory()).onOptions(null)

    factory<ClockDiffTracker>(definition = ClockDiffTrackerFactory()).onOptions(null)

    factory<PlaybackStateMapper>(definition = PlaybackStateMapperFactory()).onOptions(null)

    // Each lookup of SettingsStore creates a separate instance rather than a shared one.
    factory<SettingsStore>(definition = SettingsStoreFactory()).onOptions(null)

    factory<AdMediaItemFactory>(definition = RemoteDataSourceFactory()).onOptions(null)

    factory<CustomCommandMapper>(definition = CustomCommandMapperFactory()).onOptions(null)

    factory<PlaylistMapper>(definition = PlaylistMapperFactory()).onOptions(null)

    // SimpleCache allows only one open instance per cache directory, so it is a single, and the
    // Cache bind hands that same instance to lookups for the Cache interface.
    single<SimpleCache>(definition = SimpleCacheFactory()).onOptions { bind<Cache>() }

    single<ConnectivityStatus>(definition = ConnectivityStatusFactory()).onOptions(null)

    // Each injection gets a new scope with its own SupervisorJob, so a failing child coroutine
    // does not cancel its siblings, and cancelling one consumer's scope leaves the others running.
    factory<CoroutineScope> { CoroutineScope(SupervisorJob()) }

    single<CustomCommandHandler>(definition = CustomCommandHandlerFactory()).onOptions(null)

    // One callback instance answers lookups for both Media3 session callback interfaces, so
    // library and plain session calls share its state.
    single<MediaLibrarySessionCallback>(definition = MediaLibrarySessionCallbackFactory()).onOptions {
        binds(listOf(MediaLibraryService.MediaLibrarySession.Callback::class, MediaSession.Callback::class))
    }

    single<ContentRenderer>(definition = SessionCoordinatorFactory()).onOptions(null)

    single<DefaultLogger>(definition = DefaultLoggerFactory()).onOptions(null)
}

internal fun createConnectivityStatus(context: Context): ConnectivityStatus {
    return ConnectivityStatus(context)
}

/**
 * Returns a new provider on every call; the cache keeps its index in this provider's SQLite
 * database.
 */
private fun createDatabase(context: Context): StandaloneDatabaseProvider {
    return StandaloneDatabaseProvider(context)
}

/**
 * Forwards its arguments to the constructor in the same order, so a change to the constructor's
 * parameter order must be mirrored here.
 */
internal fun createMediaLibrarySessionCallback(
    scope: CoroutineScope,
    customCommandFlowProvider: CustomCommandFlowProvider,
    customCommandHandler: CustomCommandHandler,
    playlistProvider: PlaylistProvider,
): MediaLibrarySessionCallback {
    return MediaLibrarySessionCallback(scope, customCommandFlowProvider, customCommandHandler, playlistProvider)
}

/**
 * NoOpCacheEvictor never removes entries, so the cache grows without bound; a second SimpleCache
 * on the same directory while this one is open is refused, so the result must be kept and reused.
 */
fun createFileCache(context: Context): SimpleCache {
    return SimpleCache(cacheDirectory(context), NoOpCacheEvictor(), createDatabase(context))
}

// Prefers external app storage and falls back to a folder of its own under internal files when it
// is unavailable, since the cache deletes the files it does not recognise in its folder.
private fun cacheDirectory(context: Context): File =
    context.getExternalFilesDir(null) ?: File(context.filesDir, "media_cache")

/**
 * Implements Koin's definition function type directly, so an instance can be passed as a
 * definition; the parameters holder is ignored.
 */
class MediaItemMapperFactory : (Scope, ParametersHolder) -> MediaItemMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaItemMapper = MediaItemMapper()
}

class SettingsStoreFactory : (Scope, ParametersHolder) -> SettingsStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsStore = SettingsStore()
}

class PlaylistMapperFactory : (Scope, ParametersHolder) -> PlaylistMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlaylistMapper {
        // A new media item mapper is resolved for every playlist mapper because it is registered
        // as a factory.
        val bundle = scope.get<media.mapping.MediaItemMapper>()
        return PlaylistMapper(bundle)
    }
}

class ConfigLoaderFactory : (Scope, ParametersHolder) -> ConfigLoader {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigLoader = ConfigLoader()
}

class PlaybackComponentFactory : (Scope, ParametersHolder) -> PlaybackComponent {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlaybackComponent = PlaybackComponent()
}

/**
 * Built fresh per injection, but the player and scope it receives are singles, so every
 * tracker shares them while getting its own state mapper and dispatcher provider.
 */
internal class AnalyticsTrackerFactory : (Scope, ParametersHolder) -> AnalyticsTracker {
    /**
     * Resolves dependencies from the scope at build time: Player and DefaultLogger are singles
     * shared with every other consumer, while PlaybackStateMapper is a factory, so each tracker
     * gets its own mapper.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsTracker {
        val controller = scope.get<Player>()
        val playbackState = scope.get<PlaybackStateMapper>()
        // SettingsStore is a factory, so this yields a new instance each time.
        val tracker = scope.get<SettingsStore>()
        val logger = scope.get<DefaultLogger>()
        // Arguments are passed positionally, so they must stay in the AnalyticsTracker
        // constructor's order.
        return AnalyticsTracker(controller, playbackState, tracker, logger)
    }
}
