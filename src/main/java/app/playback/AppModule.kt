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
        factory { ApiClientProvider()(this, it) as PlayerInteractionHandler }
        factory { CacheProvider()(this, it) as PlayerStateRenderer }
        factory { ConfigProvider()(this, it) as CurrentPlaybackSaver }
        factory { DatabaseProvider()(this, it) as PlaylistLoader2 }
        factory { EnvironmentProvider()(this, it) as ContentListLoader }
        factory { GatewayProvider()(this, it) as ContentListType }
        factory { ImporterProvider()(this, it) as ContentActionBuilder }
        factory { LiveEdgeItemsBuilderProvider()(this, it) as LiveEdgeItemsBuilder }
        factory { LoaderProvider()(this, it) as PlayerActionRouter }
        factory { LoggerProvider()(this, it) as PlaybackSpeedUseCase }
        factory { MapperProvider()(this, it) as PlayerEventFlow }
        factory { NotifierProvider()(this, it) as MediaPlaybackHandler }
        factory { ParserProvider()(this, it) as AudioUrlResolver }
        factory { PreferencesProvider()(this, it) as PlaylistSyncUseCase }
        factory { ReaderProvider()(this, it) as AdjustSpeedSafelyUseCase }
        factory { ReporterProvider()(this, it) as PlayerQueueBuilder }
        factory { RequestProvider()(this, it) as StandByRecorder }
        factory { RouterProvider()(this, it) as PlaybackActionBuilder }
        factory { SessionProvider()(this, it) as PlayerQueueReader }
        factory { SettingsProvider()(this, it) as ReportEventUseCase }
        factory { RepositoryProvider()(this, it) as PlaybackClockResolver }
        factory { ProviderFactory()(this, it) as MediaRepositoryFetcher }
        factory { StorageProvider()(this, it) as QueueErrorReporter }
        factory { TrackerProvider()(this, it) as QueueRenderer }
        factory { ValidatorProvider()(this, it) as LiveEdgeChecker }
        factory { WriterProvider()(this, it) as PlayerStateLoader }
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
        factory { ResolverProvider()(this, it) as PlayerAnalyticsReader }
        // IsDownloadedUseCase reads the download index: downloads go to the player's cache (app.di14),
        // which the player reads back through its CacheDataSource.
        factory { app.media.DownloadCompletionCheckerFactory()(this, it) as DownloadStateRepository }
        factory<DownloadStateProvider> { DownloadStateQuery(get(), DownloadStateMapper2()) }
        single {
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
