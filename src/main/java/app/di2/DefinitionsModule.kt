/*
 * Declares the Koin module that wires mappers, content sources, repositories, the history database
 * and the layout API configuration, and it pulls in the account and layout API modules. Each
 * definition is only a recipe that Koin runs when its type is first requested, so order inside the
 * block does not matter, and a missing binding surfaces only at resolution. Factory definitions
 * build a fresh object on every request. Single definitions build once and hand out that cached
 * instance, including through every interface added with bind or binds. Many definitions delegate
 * to a Function2 definition class and cast its Any result, so a wrong class fails with
 * ClassCastException on first use.
 */
package app.di2

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext
import app.check.Checkable
import app.repository.OnBoardingLayoutRepository
import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager
import com.talviren.echoes.core.data.echoes.onboarding.OnboardingDatastore
import onboarding2.OnboardingRepository
import app.content.AppStartCounter
import app.content.QueueSource
import app.repository.ContentListUpdatesRepository
import app.content.FilterStore
import app.repository.FilterFlowSource
import app.repository.FilterSource
import app.repository.SelectedFilterRepository
import app.content.PlayerLaunchStore
import app.content.PlaylistPreferences
import app.content.PreferenceStore
import app.repository.AutoPlayRepository
import app.repository.ColorThemeRepository
import app.repository.GetLocalUpdatesForUpdatableUseCase
import app.repository.IsPlayerLaunchedRepository
import app.repository.LocalBleuRepository
import app.repository.PlayerLaunchModifierRepository
import app.repository.PlaylistPreferenceRepository
import app.repository.PreferencesModifierRepository
import app.repository.SelectedLocalRepository
import app.repository.ThemeRepository
import app.startup.AppCoroutineScope
import app.content.ContentListUpdater
import app.content.ErrorLogger
import app.content.PlayerProvider
import app.content.ClipPlayerProvider
import app.content.PlaybackController
import app.mapper.PlayerErrorMapper
import app.mapper.PlayerStateMapper
import app.repository.ClipPlaybackRepository
import app.repository.PlaybackRepository
import app.repository.QueueRepository
import app.repository.PlayerStateRepository
import app.repository.PlayerStateUpdatesRepository
import app.content.TitleProvider
import app.auth3.accountModule
import app.mapper.AuthErrorMapper
import app.mapper.ButtonStyleMapper
import app.mapper.ButtonStateMapper
import app.mapper.ColorMapper
import app.mapper.FillModeMapper
import app.mapper.IconMapper
import app.mapper.ImageSizeParser
import app.mapper.MarkdownMapper
import app.mapper.PaintMapper
import app.mapper.ParametersMapper
import app.mapper.ZenretoParametersMapper
import app.mapper.PlaybackStateMapper
import app.mapper.ShapeMapper
import app.mapper.ThemeModeParser
import app.repository.AppStartRepository
import app.repository.GetDeviceIdRepository
import app.repository.PlayerContentListUpdaterRepository
import logging.PlayerLogger
import app.content.ConnectivityStatusSource
import app.repository.ConnectivityStatusRepository
import app.repository.EditionDownloadFileSizeRepository
import app.repository.EditionSubtitleRepository
import app.repository.EmptyStateRepository
import app.repository.HighlightToAppendRepository
import app.repository.ItemSelectionBorderRepository
import app.repository.LocalLayoutImageDetailRepository
import app.repository.LocalLibraryHeaderRepository
import app.storage.PlayerSearchFailureRepository
import app.library.ImageCaptionFactory
import app.library.LibraryEmptyStates
import app.mapper.AccessibilityLabels
import app.content.VendorConsentRepository
import app.repository.PurposeConsentStateRepository
import app.repository.VendorConsentFlowRepository
import app.repository.VendorConsentStateRepository
import app.content.AutoDownloadRepository
import app.layout6.LayoutSource
import app.notifications.BatchNotificationRepository
import app.notifications.NotificationPermissionHandler
import app.notifications.NotificationPermissionManager
import app.notifications.NotificationPreferences
import app.repository.NavigationTabRequestsRepository
import app.repository.NotificationRepository
import app.repository.NotificationsModifierRepository
import app.repository.NotificationsRepository
import navigation.NavigationEnvironment
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.content.ListeningRepository2
import app.mapper.ListeningHistoryMapper
import app.repository.LocalListeningHistoryRepository
import app.repository.LocalListeningHistoryStateRepository
import app.repository.LocalListeningSyncStateRepository
import history.HistoryDatabase
import app.content.RecentSearchStore
import app.repository.RecentSearchListRepository
import app.repository.RecentSearchRepository
import app.mapper.ByteSizeFormatter
import org.koin.core.module.dsl.factoryOf
import app.content.MenuStore
import app.repository.MenuSource
import app.content.PlaybackEventMapper
import app.repository.PlayerInteractionRepository
import android.content.Context
import app.content.LibrarySyncRepository
import app.mapper.ActionStateMapper
import app.mapper.LayoutRequestMapper
import app.repository.ContentListModifierRepository
import app.repository.ContentListRepository
import norrotix.getModule as zenretoModule
import zenreto.ApiConfiguration
import zenreto.ApiEnvironment
import zenreto.ZenretoTokenProvider
import app.content.SearchLayoutFactory
import app.repository.HeaderRepository
import app.repository.SearchLayoutProvider
import epg.EpgDateHelper
import epg.EpgHeader
import app.content.ListeningRepository
import app.mapper.ListeningResponseMapper
import app.repository.RemoteListeningHistoryRepository
import app.highlight.RecentSearchesBuilder
import app.repository.LocalRecentSearchHighlightRepository
import app.repository.RecentSearchHighlightRepository
import app.repository.PlayerModifierRepository
import app.koin.AppKoinModule
import domain.PlayerQueueRepository
import app.content.PlaybackProgressSource
import app.mapper.PlaybackProgressMapper
import app.mapper.ProgressStateMapper
import app.repository.ProgressUpdatesRepository
import app.content.LayoutFetcher
import app.download.DownloadTemplateItemMapper
import app.download.DownloadTemplateRepository
import app.highlight.AutoHighlightMapper
import app.highlight.ContainerDecorationMapper
import app.highlight.HighlightHeaderMapper
import app.highlight.HighlightMapper
import app.highlight.HighlightRequestMapper
import app.highlight.ItemMetadataMapper
import app.mapper.ActionBarButtonsMapper
import app.mapper.ActionMapper
import app.mapper.AnalyticsMapper
import app.mapper.AodClipRangeMapper
import app.mapper.AutoItemMapper
import app.mapper.BottomSheetMapper
import app.mapper.ButtonMapper
import app.mapper.ButtonResponseMapper
import app.mapper.ButtonSectionMapper
import app.mapper.ButtonSizeMapper
import app.mapper.SliderItemWidthMapper
import app.mapper.ButtonTrayMapper
import app.mapper.CardBackgroundMapper
import app.mapper.CardColorsMapper
import app.mapper.CardMapper
import app.mapper.CardTitlesMapper
import app.mapper.CardTopInfoMapper
import app.mapper.ChapterMapper
import app.mapper.CheckBoxMapper
import app.mapper.CoverMapper
import app.mapper.Database
import app.mapper.DialogMapper
import app.mapper.DynamicRowMapper
import app.mapper.EmbedMapper
import app.mapper.EmptyStateMapper
import app.mapper.ExpandableResponseMapper
import app.mapper.HeaderImageMapper
import app.mapper.HeaderMapper
import app.mapper.HeaderResponseMapper
import app.mapper.HighlightAppendInfoMapper
import app.mapper.HtmlMapper
import app.mapper.ImageMapper
import app.mapper.ImageSizeMapper
import app.mapper.ItemHeightMapper
import app.mapper.LayoutMapper
import app.mapper.ActionLayoutRequestMapper
import app.mapper.LocalDataMapper
import app.mapper.LogoMapper
import app.mapper.MessageMapper
import app.mapper.MessageMapperProvider
import app.mapper.MobileItemMapper
import app.mapper.Options
import app.mapper.PlaceholderLabelMapper
import app.mapper.PreferenceTypeMapper
import app.mapper.ProgressMapper
import app.mapper.ScreenSizeParser
import app.mapper.SectionMapper
import app.mapper.ServiceHolder
import app.mapper.SnackBarMapper
import app.mapper.StoryLayoutMapper
import app.mapper.TextMapper
import app.mapper.WidgetMapper
import app.repository.AutoLibraryLayoutRepository
import app.repository.DownloadLayoutRepository
import app.repository.LayoutSettingsRepository
import app.repository.LocalLayoutSettingsRepository
import zenreto.zenretoJson
import app.content.ContentRepository
import app.mapper.ContentMapper
import app.mapper.DownloadMetadataMapper
import app.mapper.Monitor
import app.repository.DownloadListStateRepository
import app.repository.DownloadStateRepository
import app.repository.DownloadUpdatesRepository
import app.repository.LegacyDownloadRepository
import app.repository.PromoteRepository
import app.library.PromoteLayout
import legacy.LegacyDownloadFileManager
import onboarding.OnboardingPages
import app.content.LayoutRepository as RemoteLayoutRepository
import app.content.VoiceSearchRepository
import app.listen.mode.ModeSource
import app.mapper.VoiceSearchMapper

/**
 * The mappers and content sources whose Koin definitions this package holds; the content sources
 * are single instances, also reached through the repository interface they implement.
 */
val definitionsModule: Module = module {
    // The account back end (gate client, session, account repository) beside its error mapper.
    includes(accountModule)
    // As a factory, every get<ZenretoParametersMapper>() runs ZenretoParametersMapperFactory again
    // with this scope and the call's parameters, so callers never share an instance.
    factory<ZenretoParametersMapper> { ZenretoParametersMapperFactory()(this, it) }
    factory<AuthErrorMapper> { AuthErrorMapperFactory()(this, it) }
    // One TitleProvider is created on first request and is also returned for
    // GetDeviceIdRepository, so both lookups see the same object and its state.
    single<TitleProvider> { AdapterSingleDefinition()(this, it) } bind GetDeviceIdRepository::class
    factory<IconMapper> { BareFactory()(this, it) }
    factory<ButtonStyleMapper> { ButtonStyleMapperFactory()(this, it) }
    // ErrorLogger is cached once and also served for PlayerLogger, so code logging through either
    // type uses the same logger instance.
    single<ErrorLogger> { ErrorLoggerSingleDefinition()(this, it) } bind PlayerLogger::class
    // The definition class returns Any, hence the cast; this cached PlayerProvider is the one
    // ContentListUpdater receives when it is first built.
    single<PlayerProvider> { ConstantSingleton()(this, it) as PlayerProvider }
    // The controller over both players, reached through the repository interfaces it implements.
    single<PlaybackController> { ChainedSingleton()(this, it) as PlaybackController } binds arrayOf(
        PlaybackRepository::class,
        PlayerStateRepository::class,
        PlayerStateUpdatesRepository::class,
        ClipPlaybackRepository::class,
        QueueRepository::class,
    )
    // Registered as single, so Koin calls ClipPlayerProviderSingleton once and reuses the result,
    // even though that class builds a new provider on each call.
    single<ClipPlayerProvider> { ClipPlayerProviderSingleton()(this, it) as ClipPlayerProvider }
    factory<PlayerStateMapper> { PlayerStateMapperFactory()(this, it) }
    factory<PlayerErrorMapper> { PlayerErrorMapperFactory()(this, it) }
    // EmptyHandlerFactory yields Any and the cast runs on every request, so a mismatched type
    // would throw each time FillModeMapper is resolved.
    factory<FillModeMapper> { EmptyHandlerFactory()(this, it) as FillModeMapper }
    factory<ButtonStateMapper> { EmptyServiceFactory()(this, it) as ButtonStateMapper }
    factory<ImageSizeParser> { ImageSizeParserFactory()(this, it) }
    factory<PlaybackStateMapper> { PlaybackStateMapperFactory()(this, it) }
    // Built on the first request for either ContentListUpdater or
    // PlayerContentListUpdaterRepository, after which both types return that same instance.
    single<ContentListUpdater> { ContentListUpdaterSingle()(this, it) } bind PlayerContentListUpdaterRepository::class
    // AppStartRepository lookups return this same counter instead of creating a second one.
    single<AppStartCounter> { ProviderSingleton()(this, it) as AppStartCounter } bind AppStartRepository::class
    factory<ShapeMapper> { ShapeMapperFactory()(this, it) }
    factory<ParametersMapper> { SimpleFactory()(this, it) as ParametersMapper }
    // As a factory, CardMapper, CardTopInfoMapper and ChapterMapper each receive a separate
    // PaintMapper when they are built.
    factory<PaintMapper> { ValueFactory()(this, it) as PaintMapper }
    factory<ColorMapper> { ColorMapperFactory()(this, it) }
    factory<MarkdownMapper> { WrapperFactory()(this, it) as MarkdownMapper }
    factory<ThemeModeParser> { ThemeModeParserFactory()(this, it) }
    // Preference-backed sources that have no definition class of their own: one instance each
    // (one data store per file), reached through the repository interfaces they implement.
    singleOf(::PlaylistPreferences) binds arrayOf(
        AutoPlayRepository::class,
        PreferencesModifierRepository::class,
        GetLocalUpdatesForUpdatableUseCase::class,
        PlaylistPreferenceRepository::class,
        ThemeRepository::class,
        ColorThemeRepository::class,
    )
    // QueueSource is a factory, so each consumer, LibrarySyncRepository among them, gets its own
    // QueueSource rather than a shared one.
    factory<QueueSource> { QueueSourceFactory()(this, it) }
    // FilterStore is cast from Any and cached, and the three filter interfaces all resolve to it,
    // so every lookup shares its state.
    single<FilterStore> { FilterStoreSingleton()(this, it) as FilterStore } binds arrayOf(
        SelectedFilterRepository::class,
        FilterFlowSource::class,
        FilterSource::class,
    )
    // singleOf resolves each PlayerLaunchStore constructor parameter with get(), and both launch
    // repositories then point at this one store.
    singleOf(::PlayerLaunchStore) binds arrayOf(PlayerLaunchModifierRepository::class, IsPlayerLaunchedRepository::class)
    // The coroutine scope's type is named explicitly, while the second argument's type comes from
    // PreferenceStore's constructor; both local repositories share the resulting instance.
    single { PreferenceStore(get<AppCoroutineScope>(), get()) } binds arrayOf(LocalBleuRepository::class, SelectedLocalRepository::class)
    // ConnectivityStatusRepository resolves to the same source object as ConnectivityStatusSource.
    singleOf(::ConnectivityStatusSource) bind ConnectivityStatusRepository::class
    // The layout repositories the use cases read, one instance each.
    single<AccessibilityLabels> { AccessibilityLabels }
    single<HighlightToAppendRepository> { BareSingle()(this, it) }
    single<PlayerSearchFailureRepository> { EmptySingleDefinition()(this, it) }
    // CompositeFactory returns Any, so the cast decides the type; as a single it runs once, and
    // its result serves every EditionDownloadFileSizeRepository lookup.
    single<EditionDownloadFileSizeRepository> { CompositeFactory()(this, it) as EditionDownloadFileSizeRepository }
    single<EditionSubtitleRepository> { PairedFactory()(this, it) as EditionSubtitleRepository }
    single<ItemSelectionBorderRepository> { InverseThemeItemMapperFactory()(this, it) }
    // Both arguments are resolved by the parameter types LibraryEmptyStates declares, each from
    // its own unqualified binding.
    single<EmptyStateRepository> { LibraryEmptyStates(get(), get()) }
    single<LocalLayoutImageDetailRepository> { ImageCaptionFactory(get()) }
    single<LocalLibraryHeaderRepository> { DataSourceSingleDefinition()(this, it) }
    // The consent states the use cases read, from the consent module's repository.
    singleOf(::VendorConsentRepository) binds arrayOf(
        VendorConsentStateRepository::class,
        VendorConsentFlowRepository::class,
        PurposeConsentStateRepository::class,
    )
    // The notification permission and subscription settings (as app/di2/AppModule binds them), and
    // the repository the use cases read and change them through.
    singleOf(::NotificationPermissionManager) bind NotificationPermissionHandler::class
    // Code asking for NotificationPreferences gets this same BatchNotificationRepository instance.
    singleOf(::BatchNotificationRepository) bind NotificationPreferences::class
    // One AutoDownloadRepository stands behind all three notification repository types, so their
    // reads and changes go through shared state.
    singleOf(::AutoDownloadRepository) binds arrayOf(
        NotificationsRepository::class,
        NotificationsModifierRepository::class,
        NotificationRepository::class,
    )
    // The navigation tabs' layout requests, for the remote layouts (AppConfigurationBuilder's
    // default environment).
    single { LayoutSource(NavigationEnvironment.Remote, get()) } bind NavigationTabRequestsRepository::class
    // The local listening history: its database (on the driver app/di2/AppModule builds) and the
    // repository over it.
    single<SqlDriver> { AndroidSqliteDriver(HistoryDatabase.Schema, get(), "example_app_database.db") }
    // get() resolves the SqlDriver single, which is built with HistoryDatabase.Schema so that a
    // new database file gets its tables. Both are singles, so the app keeps one driver and one
    // database object.
    single { HistoryDatabase(get()) }
    factory<ListeningHistoryMapper> { EmptyFactory()(this, it) }
    // The scope argument is named as AppCoroutineScope, and the other two come from the
    // constructor's types; all three local history interfaces resolve to this instance.
    single { ListeningRepository2(get(), get(), get<AppCoroutineScope>()) } binds arrayOf(
        LocalListeningHistoryRepository::class,
        LocalListeningHistoryStateRepository::class,
        LocalListeningSyncStateRepository::class,
    )
    // RecentSearchStore is built once with the app coroutine scope, and both recent-search
    // interfaces return it, so the list and its changes share one store.
    single { RecentSearchStore(get(), get<AppCoroutineScope>()) } binds arrayOf(
        RecentSearchRepository::class,
        RecentSearchListRepository::class,
    )
    // The byte-size formatter the download size and subtitle repositories use.
    factoryOf(::ByteSizeFormatter)
    // The top bar menu and the player's interactions.
    single<MenuStore> { MenuStoreSingle()(this, it) } bind MenuSource::class
    // One PlaybackEventMapper is created and also served as PlayerInteractionRepository.
    single<PlaybackEventMapper> { CompositeSingle()(this, it) } bind PlayerInteractionRepository::class
    // The layout API client (ZenretoService), with AppConfigurationBuilder's default (production)
    // configuration and the signed-in user's token.
    includes(zenretoModule())
    // Built once on first request; get<Context>() needs an Android context registered with Koin,
    // and the cache directory path is read from it at that moment. debugMode is fixed to false.
    single {
        ApiConfiguration(
            cacheDirectory = get<Context>().cacheDir.absolutePath,
            environment = ApiEnvironment.ProductionEnvironment,
            environmentBranch = "",
            debugMode = false,
        )
    }
    // A new ForwardingAdapter on every request, with its constructor argument resolved by its
    // declared type.
    factory<ZenretoTokenProvider> { ForwardingAdapter(get()) }
    // The user's library lists (favorites, bookmarks, follows) synchronised with the layout API.
    factory<LayoutRequestMapper> { LayoutRequestMapperFactory()(this, it) }
    factoryOf(::ActionStateMapper)
    // The voice search the player's media session runs (the start hands it to the player).
    factoryOf(::VoiceSearchMapper)
    // The voice search repository is one instance that is also served as ModeSource.
    singleOf(::VoiceSearchRepository) bind ModeSource::class
    // Its change stream is the library's (favourites, bookmarks, follows) merged with the queue's.
    single { LibrarySyncRepository(get<AppCoroutineScope>(), get(), get(), get(), get(), get<QueueSource>(), get()) } binds arrayOf(
        ContentListRepository::class,
        ContentListModifierRepository::class,
        ContentListUpdatesRepository::class,
    )
    // The remote listening history, the recent-search highlight, and the player's actions and queue
    // (the player's own Koin holds the queue) as the use cases read them.
    factoryOf(::ListeningResponseMapper)
    // Cached once and served as RemoteListeningHistoryRepository; its three arguments come from
    // the types its constructor declares.
    single { ListeningRepository(get(), get(), get()) } bind RemoteListeningHistoryRepository::class
    factory<RecentSearchesBuilder> { RecentSearchesBuilderFactory()(this, it) }
    // singleOf builds the repository from its constructor parameters, and
    // RecentSearchHighlightRepository lookups get the same instance.
    singleOf(::LocalRecentSearchHighlightRepository) bind RecentSearchHighlightRepository::class
    // Returns the PlaybackController single, so PlayerModifierRepository and the repositories
    // bound to the controller all reach one object. This compiles only because PlaybackController
    // is a PlayerModifierRepository.
    single<PlayerModifierRepository> { get<PlaybackController>() }
    // Fetched through AppKoinModule.module rather than this scope; as a single, it is requested
    // there once and that result is reused here.
    single<PlayerQueueRepository> { AppKoinModule.module.get() }
    // The search screen's header and the programme guide's header.
    single<SearchLayoutFactory> { ProviderSingleDefinition()(this, it) } bind SearchLayoutProvider::class
    factoryOf(::EpgDateHelper)
    // EpgHeader is cached and also served as HeaderRepository.
    single<EpgHeader> { EpgHeaderSingleDefinition()(this, it) } bind HeaderRepository::class
    // The main player's and the clip player's playback progress.
    factoryOf(::ProgressStateMapper)
    factoryOf(::PlaybackProgressMapper)
    // One progress source for the app, bound as ProgressUpdatesRepository; its four arguments are
    // resolved by constructor type on first use.
    single { PlaybackProgressSource(get(), get(), get(), get()) } bind ProgressUpdatesRepository::class
    // The layout screens: pages from the layout API, the library, settings and downloads pages
    // read from the embedded JSON, and the mappers from the layout response model to the layout
    // models (the lazy providers Database, Options, MessageMapperProvider and ServiceHolder break
    // the mappers' cycle).
    single<RemoteLayoutRepository> { LayoutRepositorySingleton()(this, it) as RemoteLayoutRepository } bind app.repository.LayoutRepository::class
    // As a factory, each LayoutMapper request runs LayoutMapperFactory again, and that rebuilds
    // whatever factory mappers it resolves.
    factory<LayoutMapper> { LayoutMapperFactory()(this, it) }
    factory<ActionLayoutRequestMapper> { ActionLayoutRequestMapperFactory()(this, it) }
    // LayoutFetcher and the two repositories below are handed the same zenretoJson object instead
    // of resolving a Json instance from Koin.
    single { LayoutFetcher(get(), zenretoJson) } bind AutoLibraryLayoutRepository::class
    single { LocalLayoutSettingsRepository(get(), zenretoJson) } bind LayoutSettingsRepository::class
    single { DownloadTemplateRepository(get(), get(), get(), zenretoJson, get()) } bind DownloadLayoutRepository::class
    factoryOf(::DownloadTemplateItemMapper)
    factory<HighlightMapper> { CoreServicesFactory()(this, it) }
    factory<MobileItemMapper> { AggregateFactory()(this, it) }
    // CardMapperFactory returns Any; each request resolves its eleven collaborators afresh,
    // including factory mappers such as ImageMapper and PaintMapper, before the cast.
    factory<CardMapper> { CardMapperFactory()(this, it) as CardMapper }
    factory<ActionBarButtonsMapper> { ActionBarButtonsMapperFactory()(this, it) }
    factory<CardBackgroundMapper> { BindingFactory()(this, it) as CardBackgroundMapper }
    factory<ButtonSectionMapper> { BoundFactory()(this, it) as ButtonSectionMapper }
    factory<CoverMapper> { BoundSingleton()(this, it) as CoverMapper }
    // ImageMapper is a factory, so CardMapper, ChapterMapper and DialogMapper each receive their
    // own instance.
    factory<ImageMapper> { BoundValueFactory()(this, it) as ImageMapper }
    factory<LogoMapper> { ChainedServiceFactory()(this, it) as LogoMapper }
    factory<SliderItemWidthMapper> { SliderItemWidthMapperFactory()(this, it) }
    factory<ScreenSizeParser> { ScreenSizeParserFactory()(this, it) as ScreenSizeParser }
    // Options is a single among factories, so every mapper that resolves it shares one instance.
    single<Options> { EmptySingleton()(this, it) as Options }
    factory<DialogMapper> { DialogMapperFactory()(this, it) }
    factory<SnackBarMapper> { SnackBarMapperFactory()(this, it) }
    factory<ServiceHolder> { ServiceHolderFactory()(this, it) }
    factory<HighlightHeaderMapper> { HighlightHeaderMapperFactory()(this, it) }
    factory<HtmlMapper> { HtmlMapperFactory()(this, it) }
    factory<StoryLayoutMapper> { StoryLayoutMapperFactory()(this, it) }
    factory<ChapterMapper> { ChapterMapperFactory()(this, it) }
    factory<AnalyticsMapper> { AnalyticsMapperFactory()(this, it) }
    factory<CardTitlesMapper> { CardTitlesMapperFactory()(this, it) }
    factory<HighlightAppendInfoMapper> { HighlightAppendInfoMapperFactory()(this, it) as HighlightAppendInfoMapper }
    factory<ItemHeightMapper> { ItemHeightMapperFactory()(this, it) }
    factory<CardTopInfoMapper> { CardTopInfoMapperFactory()(this, it) }
    factory<ButtonTrayMapper> { PairServiceFactory()(this, it) as ButtonTrayMapper }
    factory<CardColorsMapper> { PairedServiceFactory()(this, it) as CardColorsMapper }
    factory<ImageSizeMapper> { PlainFactory()(this, it) as ImageSizeMapper }
    factory<ItemMetadataMapper> { PlainFactoryDefinition()(this, it) }
    // Database is cached like Options, so every mapper resolving it gets the same provider.
    single<Database> { PlainSingleton()(this, it) as Database }
    factory<ButtonSizeMapper> { ButtonSizeMapperFactory()(this, it) }
    factory<HighlightRequestMapper> { HighlightRequestMapperFactory()(this, it) }
    // ResourceFactory's Any result is cast to PlaceholderLabelMapper; CardMapper gets a new one
    // each time it is built.
    factory<PlaceholderLabelMapper> { ResourceFactory()(this, it) as PlaceholderLabelMapper }
    factory<AodClipRangeMapper> { AodClipRangeMapperFactory()(this, it) }
    factory<MessageMapper> { TripleFactory()(this, it) as MessageMapper }
    factory<CheckBoxMapper> { CheckBoxMapperFactory()(this, it) }
    factory<AutoItemMapper> { AutoItemMapperFactory()(this, it) }
    factory<PreferenceTypeMapper> { PreferenceTypeMapperFactory()(this, it) }
    // MessageMapperProvider takes no arguments and is kept as one instance.
    single { MessageMapperProvider() }
    // factoryOf builds a new mapper on every request, resolving each constructor parameter with
    // get(); the mappers listed below follow the same rule.
    factoryOf(::ActionMapper)
    factoryOf(::AutoHighlightMapper)
    factoryOf(::BottomSheetMapper)
    factoryOf(::ButtonMapper)
    factoryOf(::ButtonResponseMapper)
    factoryOf(::ContainerDecorationMapper)
    factoryOf(::DynamicRowMapper)
    factoryOf(::EmbedMapper)
    factoryOf(::EmptyStateMapper)
    factoryOf(::ExpandableResponseMapper)
    factoryOf(::HeaderImageMapper)
    factoryOf(::HeaderMapper)
    factoryOf(::HeaderResponseMapper)
    factoryOf(::LocalDataMapper)
    factoryOf(::ProgressMapper)
    factoryOf(::SectionMapper)
    // CardMapper, CardTitlesMapper and ChapterMapper each resolve TextMapper and get separate
    // instances.
    factoryOf(::TextMapper)
    // WidgetMapper likewise goes into CardMapper and CardTitlesMapper as separate instances.
    factoryOf(::WidgetMapper)
    // The downloads: their states, updates and stored metadata through the player (app/storage),
    // the previous version's episode files, and the onboarding pages the promote layout shows.
    factory<Monitor> { MonitorFactory()(this, it) }
    // ConstantFactory yields Any, which is cast to ContentMapper on every request.
    factory<ContentMapper> { ConstantFactory()(this, it) as ContentMapper }
    factory<DownloadMetadataMapper> { DownloadMetadataMapperFactory()(this, it) }
    // The interface app.repository.DownloadRepository is written in full because
    // app.content.DownloadRepository, used just below, has the same simple name.
    single { ContentRepository(get(), get(), zenretoJson, get()) } binds arrayOf(
        DownloadStateRepository::class,
        DownloadUpdatesRepository::class,
        DownloadListStateRepository::class,
        app.repository.DownloadRepository::class,
    )
    // LegacyDownloadFileManager is built inline from a resolved argument rather than registered,
    // so only this repository holds it; LegacyDownloadRepository lookups return this single.
    single { app.content.DownloadRepository(LegacyDownloadFileManager(get()), get(), zenretoJson, get()) } bind LegacyDownloadRepository::class
    // Both names are qualified because the class in app.content and the interface in
    // app.repository share the simple name DownloadMetadataRepository.
    single { app.content.DownloadMetadataRepository(get(), get(), get(), zenretoJson) } bind app.repository.DownloadMetadataRepository::class
    factoryOf(::OnboardingPages)
    // PromoteLayout is created once and returned for PromoteRepository lookups; its two arguments
    // come from its constructor types.
    single<PromoteRepository> { PromoteLayout(get(), get()) }
    // The start funnel's onboarding: its embedded layout and the completed flag (the previous
    // version's own flag counts as completed).
    single<OnBoardingLayoutRepository> { OnboardingRepository(get(), get(), zenretoJson, get()) }
    // The Checkable answers true when onboarding no longer needs showing. Each check builds a new
    // SharedPreferencesManager and OnboardingDatastore from the Android context, so no datastore
    // object is kept between checks.
    single<Checkable> { Checkable { !OnboardingDatastore(SharedPreferencesManager(androidContext())).needOnboardingToBeShown() } }
}
