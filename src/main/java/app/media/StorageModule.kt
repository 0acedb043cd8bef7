/*
 * Declares the Koin bindings for download storage: state observation, stored media metadata, the
 * mappers between models, and the download and remove actions. Almost every binding is a factory,
 * so each lookup builds a new object. MetadataQueries is a single, so one database instance is
 * shared by every lookup.
 */
package app.media

import app.playback.MediaDownloadHandlerProvider
import app.playback.MediaDownloadHandler
import app.playback.MediaDownloader
import app.playback.MediaDownloaderProvider
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.storage.getSchema
import coil.Coil
import db.metadata.MetadataQueries
import domain.Downloader
import domain.LocalMediaRepository
import domain.MetadataStore
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * The player's download storage (app.storage reads it through the player's Koin): the download
 * states as they change, the stored metadata, and the download and remove actions. The download
 * manager and the DownloadStateProvider come from app.playback's AppModule.
 */
object StorageModule {
    val module: Module = module {
        // Two separate DownloadStateMapper2 instances are built here, one for the flow and one for
        // the progress updater.
        factory<DownloadStateObserver> { DownloadStateFlow(get(), DownloadStateMapper2(), DownloadProgressUpdater(get(), DownloadStateMapper2())) }
        // One content's download state, for the player view (MediaDownloadStateUseCase).
        factory<app.playback.MediaDownloadStateRepository> { PlayerDownloadStateSource(PlayerDownloadStateSourceMapper(), get()) }
        factory<app.playback.MediaDownloadStateObserver> { ContentDownloadFlow(get(), PlayerDownloadStateSourceMapper()) }
        // The downloads' metadata database (SQLDelight, on the Android driver).
        single<MetadataQueries> { MetadataQueries.newInstance(AndroidSqliteDriver(MetadataQueries::class.getSchema(), get(), "metadata.db")) }
        factory { DownloadMetadataReader(get()) }
        factoryOf(::ColorSerializer)
        factoryOf(::PaintMapper)
        factoryOf(::LogoMapper)
        factoryOf(::MediaIdMapper)
        factoryOf(::ImageMapper)
        factoryOf(::AnalyticsSerializer)
        factoryOf(::MediaMapper)
        // Both get() calls take their types from the RemoteMediaDataSource constructor.
        factory<MetadataStore> { RemoteMediaDataSource(get(), get()) }
        // The downloaded media, read back from the stored metadata: the player plays them offline.
        factory<LocalMediaRepository> {
            // One serializable paint mapper is shared by the media mapper and the logo mapper
            // within each build.
            val paint = SerializablePaintMapper(SerializableColorMapper())
            LocalMediaDataSource(get(), SerializableMediaMapper(SerializableMediaIdMapper(), SerializableImageMapper(), paint, SerializableAnalyticsMapper(), SerializableLogoMapper(paint)))
        }
        factory { ScopedLauncherFactory()(this, it) }
        // The cast gives this binding its type; a provider result of another type fails with
        // ClassCastException when the binding is looked up.
        factory { MediaDownloadHandlerProvider()(this, it) as MediaDownloadHandler }
        factory { MediaDownloaderProvider()(this, it) as MediaDownloader }
        // DownloadActionsFactory resolves the launcher and both media bindings above from this
        // same scope, so those three must stay registered.
        factory { DownloadActionsFactory()(this, it) }
        // The download and remove actions (Downloader) on the media3 download service, with the
        // images kept in coil's disk cache.
        factory<Downloader> { DownloadDeleter(DownloadStarter(get()), ImagePrefetcher(Coil.imageLoader(get()), get())) }
    }
}
