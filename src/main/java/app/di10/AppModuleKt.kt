/*
 * Builds one Koin module that wires the app's media layer: it pulls in the api, live api and hls
 * modules, then registers mappers, domain repository implementations and their sources. Factory
 * definitions create a new instance on each request, while single definitions are created once per
 * Koin container and then shared. Many concrete classes are also bound to a domain interface, so a
 * consumer asking for the interface gets the concrete class. getModule only exposes this private
 * module for loading.
 */
package app.di10

import app.builders.ContainerBuilder
import app.callback2.liveApiModule
import app.media.KoinDownloadStateResolver
import app.playback.ManagerProvider
import content.DownloadStateRepositoryProvider
import domain.ContentListRepository
import app.di12.apiModule
import image.CyviVex
import cyvivex.CyviVexFactory
import app.media2.ActionResultMessagePusher
import app.media2.AdFreeStatusRepository
import app.media2.ContentTypeRegistry
import app.media2.EventFlow
import app.media2.LocalMediaFetcher
import app.media2.MediaResolver
import app.media2.PlaybackSpeedRepository
import app.media2.QueueRepository
import app.media2.StandByItemsProvider
import app.media2.StandByStateRepository
import app.media2.StationTimeSource
import app.media2.StreamUrlBuilder
import app.metadata.mapper.ActionMapper
import app.metadata.mapper.BottomSheetMapper
import app.metadata.mapper.BottomSheetMapperProvider
import app.metadata.mapper.CardTitlesMapper
import app.metadata.mapper.ColorMapper
import app.metadata.mapper.CoverMapper
import app.metadata.mapper.DynamicRowMapper
import app.metadata.mapper.HighlightMapper
import app.metadata.mapper.ImageMapper
import app.metadata.mapper.ItemMapper
import app.metadata.mapper.LogoMapper
import app.metadata.mapper.MediaMetadataMapper
import app.metadata.mapper.PaintMapper
import app.metadata.mapper.SimpleItemMapper
import app.metadata.mapper.TitlesActionMapper
import app.metadata.mapper.TrailingAuxiliaryActionMapper
import domain.AdBlockedRepository
import domain.LocalMediaRepository
import domain.PlayerInteractionRepository
import domain.PotentialPlaybackClockRepository as Clock
import domain.MediaRepository
import domain.PlayerEventRepository
import domain.PlaybackRepository
import domain.PlaybackSpeedRepository as PlaybackSpeedSource
import domain.PlayerQueueRepository
import domain.StandByItemsSource
import domain.StreamUrlSource
import di.module.module as hlsModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

private val module: Module = module {
    // Definitions from the included modules load together with this module, so the definitions
    // below can resolve types declared there.
    includes(apiModule, liveApiModule, hlsModule)

    // The models factory of the mappers below; it reads download states through the provider.
    factory<ContainerBuilder> { ManagerProvider()(this, it) as ContainerBuilder }
    // Registered as single, so every mapper built by the ContainerBuilder factory sees the same
    // resolver.
    single<DownloadStateRepositoryProvider> { KoinDownloadStateResolver() }

    // Koin's factoryOf resolves each constructor parameter with get(), so every parameter type
    // must be registered here or in an included module. Otherwise resolution fails when the mapper
    // is first requested.
    factoryOf(::ActionMapper)
    // onOptions() with no block adds no secondary binding, so this definition resolves only as
    // BottomSheetMapper.
    factory<BottomSheetMapper>(definition = BottomSheetMapperFactory()).onOptions()
    factory<MediaMetadataMapper>(definition = MediaMetadataMapperFactory()).onOptions()
    factory<SimpleItemMapper>(definition = SimpleItemMapperFactory()).onOptions()
    factory<CardTitlesMapper>(definition = CardTitlesMapperFactory()).onOptions()
    factory<ColorMapper>(definition = ColorMapperFactory()).onOptions()
    factory<CoverMapper>(definition = CoverMapperFactory()).onOptions()
    factory<DynamicRowMapper>(definition = DynamicRowMapperFactory()).onOptions()
    factory<HighlightMapper>(definition = HighlightMapperFactory()).onOptions()
    factoryOf(::ImageMapper)
    factoryOf(::ItemMapper)
    factoryOf(::LogoMapper)
    factoryOf(::PaintMapper)
    factoryOf(::TitlesActionMapper)
    factoryOf(::TrailingAuxiliaryActionMapper)

    // Kept as singles so that every consumer sees one provider and one CyviVex.
    single<BottomSheetMapperProvider>(definition = BottomSheetMapperProviderFactory()).onOptions()
    // The CyviVexFactory object is handed to the definition, which builds the one shared CyviVex
    // on first request.
    single<CyviVex>(definition = CyviVexDefinition(CyviVexFactory)).onOptions()

    // After bind, a request for StandByItemsSource also returns a new StandByItemsProvider each
    // time, because the definition is a factory.
    factoryOf(::StandByItemsProvider) { bind<StandByItemsSource>() }
    factoryOf(::StreamUrlBuilder) { bind<StreamUrlSource>() }
    // Clock is the import alias for PotentialPlaybackClockRepository, so that interface resolves
    // to StationTimeSource.
    factoryOf(::StationTimeSource) { bind<Clock>() }
    // No local media until the offline downloads are installed, which bind their own source.
    factoryOf(::LocalMediaFetcher) { bind<LocalMediaRepository>() }
    factoryOf(::AdFreeStatusRepository) { bind<AdBlockedRepository>() }

    // Because this is a single with a secondary binding, requests for ContentTypeRegistry and for
    // ContentListRepository return the same instance. The same holds for each pair below.
    single<ContentTypeRegistry>(definition = ContentTypeRegistryFactory()).onOptions { bind<ContentListRepository>() }
    single<MediaResolver>(definition = MediaResolverFactory()).onOptions { bind<MediaRepository>() }
    single<ActionResultMessagePusher>(definition = ActionResultMessagePusherFactory()).onOptions { bind<PlayerEventRepository>() }
    single<PlaybackSpeedRepository>(definition = PlaybackSpeedRepositoryFactory()).onOptions { bind<PlaybackSpeedSource>() }
    single<QueueRepository>(definition = QueueRepositoryFactory()).onOptions { bind<PlayerQueueRepository>() }
    single<EventFlow>(definition = EventFlowFactory()).onOptions { bind<PlayerInteractionRepository>() }

    // The repository gets its own long-lived coroutine scope.
    single<PlaybackRepository> {
        // SupervisorJob(null) has no parent, so a failing child coroutine does not cancel its
        // siblings. Dispatchers.Default runs the work off the main thread.
        StandByStateRepository(CoroutineScope(Dispatchers.Default + SupervisorJob(null)))
    }
}

/**
 * Returns the same module instance on every call, since the module is built once when the private
 * val is initialized.
 */
public fun getModule(): Module {
    return module
}
