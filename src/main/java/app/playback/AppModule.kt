/*
 * Registers the player core in Koin. Every use case is a factory, built by calling a provider or
 * factory object with the current scope and parameters. The download state bindings sit alongside
 * them, and one DownloadManager is shared. Providers whose results are cast fail with
 * ClassCastException when their type is first requested if they build the wrong type. Because
 * factories create a fresh object per lookup, use cases share state only through singles such as
 * the DownloadManager.
 */
package app.playback

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.offline.DownloadManager
import app.media.DownloadStateMapper2
import app.media.DownloadStateProvider
import app.media.DownloadStateQuery
import domain.DownloadStateRepository
import java.util.concurrent.Executors
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The player core's use cases, each built by its Koin factory in this package. PlayerController
 * (app.enums) takes its use cases from here; app.di5's coreModule includes this module.
 */
object AppModule {
    val module: Module = module {
        // A new provider object is created on every lookup, called once, then discarded.
        factory { PlayerInteractionHandlerProvider()(this, it) as PlayerInteractionHandler }
        factory { PlayerStateRendererProvider()(this, it) as PlayerStateRenderer }
        factory { CurrentPlaybackSaverProvider()(this, it) as CurrentPlaybackSaver }
        factory { PlaylistLoader2Provider()(this, it) as PlaylistLoader2 }
        factory { ContentListLoaderProvider()(this, it) as ContentListLoader }
        factory { ContentListTypeProvider()(this, it) as ContentListType }
        factory { ContentActionBuilderProvider()(this, it) as ContentActionBuilder }
        factory { LiveEdgeItemsBuilderProvider()(this, it) as LiveEdgeItemsBuilder }
        factory { PlayerActionRouterProvider()(this, it) as PlayerActionRouter }
        factory { PlaybackSpeedUseCaseProvider()(this, it) as PlaybackSpeedUseCase }
        factory { PlayerEventFlowProvider()(this, it) as PlayerEventFlow }
        factory { MediaPlaybackHandlerProvider()(this, it) as MediaPlaybackHandler }
        factory { AudioUrlResolverProvider()(this, it) as AudioUrlResolver }
        factory { PlaylistSyncUseCaseProvider()(this, it) as PlaylistSyncUseCase }
        // Its provider builds from PlaybackSpeedUseCase and ReportEventUseCase, both of which are
        // bound in this module.
        factory { AdjustSpeedSafelyUseCaseProvider()(this, it) as AdjustSpeedSafelyUseCase }
        factory { PlayerQueueBuilderProvider()(this, it) as PlayerQueueBuilder }
        factory { StandByRecorderProvider()(this, it) as StandByRecorder }
        factory { PlaybackActionBuilderProvider()(this, it) as PlaybackActionBuilder }
        factory { PlayerQueueReaderProvider()(this, it) as PlayerQueueReader }
        factory { ReportEventUseCaseProvider()(this, it) as ReportEventUseCase }
        factory { PlaybackClockResolverProvider()(this, it) as PlaybackClockResolver }
        factory { MediaRepositoryFetcherFactory()(this, it) as MediaRepositoryFetcher }
        factory { QueueErrorReporterProvider()(this, it) as QueueErrorReporter }
        factory { QueueRendererProvider()(this, it) as QueueRenderer }
        factory { LiveEdgeCheckerProvider()(this, it) as LiveEdgeChecker }
        factory { PlayerStateLoaderProvider()(this, it) as PlayerStateLoader }
        // These bindings have no cast, so each binding's type is the type its invoke declares, for
        // example AdBlockedUseCase for AdBlockedUseCaseFactory.
        factory { PlaybackSpeedChangeUseCaseFactory()(this, it) }
        factory { MediaPlaybackLoaderFactory()(this, it) }
        factory { PlaybackSeekerFactory()(this, it) }
        factory { StandByFlowSourceFactory()(this, it) }
        factory { StreamWindowPolicyFactory()(this, it) }
        factory { AdBlockedUseCaseFactory()(this, it) }
        factory { PlayerActionHandlerFactory()(this, it) }
        factory { StandByDurationUseCaseFactory()(this, it) }
        factory { MediaLoaderFactory()(this, it) }
        factory { RemoveFromQueueUseCaseFactory()(this, it) }
        factory { RenderContentUseCaseFactory()(this, it) }
        factory { IsDownloadedUseCaseFactory()(this, it) }
        // No factory class exists for these two; they take their dependencies in constructor order.
        factory { PlaylistLoader(get(), get()) }
        factory { ExpiryWatcher(get(), get()) }
        factory { PlayerAnalyticsReaderProvider()(this, it) as PlayerAnalyticsReader }
        // IsDownloadedUseCase reads the download index: downloads go to the player's cache (app.di14),
        // which the player reads back through its CacheDataSource.
        factory { app.media.DownloadCompletionCheckerFactory()(this, it) as DownloadStateRepository }
        // Each lookup gets a new query object with its own DownloadStateMapper2.
        factory<DownloadStateProvider> { DownloadStateQuery(get(), DownloadStateMapper2()) }
        // single keeps one DownloadManager, with its download index and executor, for every
        // lookup. Context and Cache must be bound in another module, or the first lookup fails.
        single {
            // Downloads use a DefaultHttpDataSource factory with default settings and run on one
            // dedicated executor thread.
            DownloadManager(
                get<Context>(),
                StandaloneDatabaseProvider(get<Context>()),
                get<Cache>(),
                DefaultHttpDataSource.Factory(),
                Executors.newSingleThreadExecutor(),
            )
        }
    }
}
