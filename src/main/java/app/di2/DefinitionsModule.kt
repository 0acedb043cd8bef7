package app.di2

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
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
import app.repository.PlayerStateRepository
import app.repository.PlayerStateUpdatesRepository
import app.content.TitleProvider
import app.auth3.accountModule
import app.mapper.AuthErrorMapper
import app.mapper.ButtonStyleMapper
import app.mapper.ButtonStyleMapper2
import app.mapper.ColorMapper
import app.mapper.FillModeMapper
import app.mapper.IconMapper
import app.mapper.ImageSizeParser
import app.mapper.MarkdownMapper
import app.mapper.PaintMapper
import app.mapper.ParametersMapper
import app.mapper.ParametersMapper2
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

/**
 * The mappers and content sources whose Koin definitions this package holds; the content sources
 * are single instances, also reached through the repository interface they implement.
 */
val definitionsModule: Module = module {
    // The account back end (gate client, session, account repository) beside its error mapper.
    includes(accountModule)
    factory<ParametersMapper2> { A2Factory()(this, it) }
    factory<AuthErrorMapper> { AFactory()(this, it) }
    single<TitleProvider> { AdapterSingleDefinition()(this, it) } bind GetDeviceIdRepository::class
    factory<IconMapper> { BareFactory()(this, it) }
    factory<ButtonStyleMapper> { C2Factory()(this, it) }
    single<ErrorLogger> { ClientSingleDefinition()(this, it) } bind PlayerLogger::class
    single<PlayerProvider> { ConstantSingleton()(this, it) as PlayerProvider }
    // The controller over both players, reached through the repository interfaces it implements.
    single<PlaybackController> { ChainedSingleton()(this, it) as PlaybackController } binds arrayOf(
        PlaybackRepository::class,
        PlayerStateRepository::class,
        PlayerStateUpdatesRepository::class,
        ClipPlaybackRepository::class,
    )
    single<ClipPlayerProvider> { ChainedSingletonJ()(this, it) as ClipPlayerProvider }
    factory<PlayerStateMapper> { N1Factory()(this, it) }
    factory<PlayerErrorMapper> { L1Factory()(this, it) }
    factory<FillModeMapper> { EmptyHandlerFactory()(this, it) as FillModeMapper }
    factory<ButtonStyleMapper2> { EmptyServiceFactory()(this, it) as ButtonStyleMapper2 }
    factory<ImageSizeParser> { JFactory()(this, it) }
    factory<PlaybackStateMapper> { M1Factory()(this, it) }
    single<ContentListUpdater> { MapperSingle()(this, it) } bind PlayerContentListUpdaterRepository::class
    single<AppStartCounter> { ProviderSingleton()(this, it) as AppStartCounter } bind AppStartRepository::class
    factory<ShapeMapper> { ResetFactory()(this, it) }
    factory<ParametersMapper> { SimpleFactory()(this, it) as ParametersMapper }
    factory<PaintMapper> { ValueFactory()(this, it) as PaintMapper }
    factory<ColorMapper> { WFactory()(this, it) }
    factory<MarkdownMapper> { WrapperFactory()(this, it) as MarkdownMapper }
    factory<ThemeModeParser> { XFactory()(this, it) }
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
    factory<QueueSource> { M0Factory()(this, it) } bind ContentListUpdatesRepository::class
    single<FilterStore> { ResolverSingleton()(this, it) as FilterStore } binds arrayOf(
        SelectedFilterRepository::class,
        FilterFlowSource::class,
        FilterSource::class,
    )
    singleOf(::PlayerLaunchStore) binds arrayOf(PlayerLaunchModifierRepository::class, IsPlayerLaunchedRepository::class)
    single { PreferenceStore(get<AppCoroutineScope>(), get()) } binds arrayOf(LocalBleuRepository::class, SelectedLocalRepository::class)
    singleOf(::ConnectivityStatusSource) bind ConnectivityStatusRepository::class
    // The layout repositories the use cases read, one instance each.
    single<AccessibilityLabels> { AccessibilityLabels }
    single<HighlightToAppendRepository> { BareSingle()(this, it) }
    single<PlayerSearchFailureRepository> { EmptySingleDefinition()(this, it) }
    single<EditionDownloadFileSizeRepository> { CompositeFactory()(this, it) as EditionDownloadFileSizeRepository }
    single<EditionSubtitleRepository> { PairedFactory()(this, it) as EditionSubtitleRepository }
    single<ItemSelectionBorderRepository> { TokenFactory()(this, it) }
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
    singleOf(::BatchNotificationRepository) bind NotificationPreferences::class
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
    single { HistoryDatabase(get()) }
    factory<ListeningHistoryMapper> { EmptyFactory()(this, it) }
    single { ListeningRepository2(get(), get(), get<AppCoroutineScope>()) } binds arrayOf(
        LocalListeningHistoryRepository::class,
        LocalListeningHistoryStateRepository::class,
        LocalListeningSyncStateRepository::class,
    )
    single { RecentSearchStore(get(), get<AppCoroutineScope>()) } binds arrayOf(
        RecentSearchRepository::class,
        RecentSearchListRepository::class,
    )
    // The byte-size formatter the download size and subtitle repositories use.
    factoryOf(::ByteSizeFormatter)
    // The top bar menu and the player's interactions.
    single<MenuStore> { ServiceWrapperSingle()(this, it) } bind MenuSource::class
    single<PlaybackEventMapper> { CompositeSingle()(this, it) } bind PlayerInteractionRepository::class
}
