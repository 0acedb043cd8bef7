/*
 * Declares one Koin module that maps each use-case type to a definition object. Asking the
 * container for a type runs that object's invoke with the resolving Scope and the caller's
 * ParametersHolder. Almost every entry is a factory, so each lookup builds a new instance and,
 * through the definitions' own scope.get calls, a fresh subgraph of further factories beneath it.
 * Only the two repositories at the end are singles shared by every consumer. Lookups are lazy, so
 * the order of entries here does not decide when dependencies are built, but every type a
 * definition asks for must be registered in a loaded module or that get call fails.
 */
package app.di9

import org.koin.core.module.Module
import org.koin.dsl.module
import app.builder.ConfigBuilder
import app.time.marks.ListeningEventFactory
import app.usecase.AccountSynchronizer
import app.usecase.BleuSaveUseCase
import app.usecase.ChangeEmailUseCase
import app.usecase.ColorThemeFlowProvider
import app.usecase.ConnectivityChecker
import app.usecase.ConsentCollectionUseCase
import app.usecase.ContentListModifierUseCase
import app.usecase.FavoriteCountProvider
import app.usecase.GetBookmarkCountUseCase
import app.usecase.GetDownloadCountUseCase
import app.usecase.GetListeningHistoryUseCase
import app.usecase.GetUserIdOrEmptyUseCase
import app.usecase.HashedUserIdProvider
import app.usecase.HighlightToAppendUseCase
import app.usecase.IsLoggedUseCase
import app.usecase.IsPlayerLaunchedUseCase
import app.usecase.LayoutImageDetailUseCase
import app.usecase.LibraryCountsUseCase
import app.usecase.ListeningHistorySync
import app.usecase.ListeningHistorySyncUseCase
import app.usecase.LocalBleuUseCase
import app.usecase.LogInUseCase
import app.usecase.LogOutUseCase
import app.usecase.NavigationTabProvider
import app.usecase.NotificationEnabledUseCase
import app.usecase.NotificationPermissionSync
import app.usecase.NotificationsEnabledUseCase
import app.usecase.NotificationsRefreshUseCase
import app.usecase.NotificationsSettingsSync
import app.usecase.ObservePlayerStateUseCase
import app.usecase.OnBoardingNotCompletedUseCase
import app.usecase.PlayerLaunchModifierUpdater
import app.usecase.PlayerListeningHistorySync
import app.usecase.PlayerStateChecker
import app.usecase.PlayerStateFlowBuilder
import app.usecase.RecentSearchUpdateUseCase
import app.usecase.RemoteListeningHistoryUseCase
import app.usecase.ResetPlayerUseCase
import app.usecase.SignUpUseCase
import app.usecase.SynchronizeUserContentListUseCase
import app.usecase.SynchronizeUserDataUseCase
import app.usecase.UpdateAutoPlayUseCase
import app.usecase.UpdateNotificationsUseCase
import app.usecase.UpdatesCombiner
import app.usecase.UpdatesFlowProvider
import app.usecase.ActionBatchExecutor
import app.usecase.ActiveHighlightUseCase
import app.usecase.ApplyDownloadHighlightUseCase
import app.usecase.DownloadActionUseCase
import app.usecase.DownloadLayoutUseCase
import app.usecase.DownloadListFlowProvider
import app.usecase.DownloadListLoader
import app.usecase.EditContentListUseCase
import app.usecase.EmptyStateResolver
import app.usecase.EpgLayoutLoader
import app.usecase.GetHighlightsUseCase
import app.usecase.GetLayoutHighlightUseCase
import app.usecase.HandleToggleActionUseCase
import app.usecase.HighlightAppendFlowFactory
import app.usecase.HighlightAppendMapper
import app.usecase.HighlightsMapper
import app.usecase.LayoutUpdateCoordinator
import app.usecase.LayoutUpdatesMerger
import app.usecase.ObserveLayoutSettingsUseCase
import app.usecase.OnBoardingLayoutUseCase
import app.usecase.OnBoardingUpdatesUseCase
import app.usecase.PromoteUseCase
import app.usecase.RecentSearchHighlightUseCase
import app.usecase.SearchLayoutLoader
import app.usecase.LayoutRouter
import app.usecase.ActionMapper
import app.usecase.ConsentUseCase
import app.usecase.GetVendorConsentUseCase
import app.usecase.QueueUpdater
import app.usecase.SelectedFilterUseCase
import app.usecase.ServerDrivenDataSaver
import app.usecase.PlayerSearchFailureUseCase
import app.usecase.LibraryLayoutSource
import app.usecase.OfflineLibraryFlowProvider
import app.repository.DownloadsOfflineLibraryRepository
import app.repository.LocalAnalyticsRepository
import app.repository.LocalOfflineLibraryRepository
import app.repository.SignedOutLibraryAnalyticsRepository

/**
 * The use cases whose Koin definitions this package holds, one factory each (ServiceFactoryC
 * repeats UpdatesFlowProviderFactory's UpdatesFlowProvider, so only one of them is registered).
 */
fun features(): Module = module {
    // Definitions declared as (Scope, ParametersHolder) -> Any return Any, so the result is cast
    // to the registered type. If a definition built a different class, the cast would throw
    // ClassCastException at lookup time rather than failing at compile time. A new definition
    // object is created on each lookup, which costs little because these objects hold no state.
    factory<LibraryCountsUseCase> { LibraryCountsUseCaseFactory()(this, it) as LibraryCountsUseCase }
    factory<LogOutUseCase> { LogOutUseCaseFactory()(this, it) as LogOutUseCase }
    factory<UpdatesCombiner> { UpdatesCombinerFactory()(this, it) as UpdatesCombiner }
    // Definition classes typed with their concrete result, such as ListeningHistorySyncDefinition,
    // return that type directly, so these entries need no cast and the compiler checks the match.
    factory<ListeningHistorySync> { ListeningHistorySyncDefinition()(this, it) }
    factory<LayoutImageDetailUseCase> { LayoutImageDetailUseCaseDefinition()(this, it) }
    // ListeningHistorySyncDefinition resolves ListeningEventFactory, so each ListeningHistorySync
    // gets a new ListeningEventFactory and, with it, a Clock from whatever definition supplies
    // Clock.
    factory<ListeningEventFactory> { ListeningEventFactoryDefinition()(this, it) }
    factory<NotificationPermissionSync> { NotificationPermissionSyncDefinition()(this, it) }
    factory<PlayerListeningHistorySync> { PlayerListeningHistorySyncDefinition()(this, it) }
    factory<UpdateNotificationsUseCase> { UpdateNotificationsUseCaseDefinition()(this, it) }
    factory<ConfigBuilder> { ConfigBuilderFactory()(this, it) as ConfigBuilder }
    factory<NotificationEnabledUseCase> { NotificationEnabledUseCaseFactory()(this, it) as NotificationEnabledUseCase }
    factory<FavoriteCountProvider> { FavoriteCountProviderFactory()(this, it) as FavoriteCountProvider }
    // LogInUseCase, LogOutUseCase above and IsLoggedUseCase below each resolve AccountRepository;
    // whether they see one instance depends on how AccountRepository is registered, since these
    // factories only ask for it.
    factory<LogInUseCase> { LogInUseCaseFactory()(this, it) as LogInUseCase }
    factory<ContentListModifierUseCase> { ContentListModifierUseCaseFactory()(this, it) as ContentListModifierUseCase }
    factory<GetBookmarkCountUseCase> { GetBookmarkCountUseCaseFactory()(this, it) as GetBookmarkCountUseCase }
    factory<NotificationsSettingsSync> { NotificationsSettingsSyncFactory()(this, it) as NotificationsSettingsSync }
    factory<IsPlayerLaunchedUseCase> { IsPlayerLaunchedUseCaseFactory()(this, it) as IsPlayerLaunchedUseCase }
    // Function2 factories whose invoke has an expression body infer the constructed class as their
    // return type, which narrows the declared Any. That is why GetListeningHistoryUseCase and the
    // similar entries compile without a cast; changing such an invoke to declare ': Any' would
    // require adding one.
    factory<GetListeningHistoryUseCase> { GetListeningHistoryUseCaseFactory()(this, it) }
    factory<BleuSaveUseCase> { BleuSaveUseCaseFactory()(this, it) }
    factory<UpdatesFlowProvider> { UpdatesFlowProviderFactory()(this, it) }
    factory<HighlightToAppendUseCase> { HighlightToAppendUseCaseFactory()(this, it) }
    factory<NavigationTabProvider> { NavigationTabProviderFactory()(this, it) }
    factory<PlayerLaunchModifierUpdater> { PlayerLaunchModifierUpdaterFactory()(this, it) }
    factory<NotificationsEnabledUseCase> { NotificationsEnabledUseCaseFactory()(this, it) }
    factory<ConsentCollectionUseCase> { ConsentCollectionUseCaseFactory()(this, it) }
    factory<PlayerStateFlowBuilder> { PlayerStateFlowBuilderFactory()(this, it) }
    factory<ChangeEmailUseCase> { ChangeEmailUseCaseFactory()(this, it) }
    factory<OnBoardingNotCompletedUseCase> { OnBoardingNotCompletedUseCaseFactory()(this, it) }
    factory<SignUpUseCase> { SignUpUseCaseFactory()(this, it) }
    factory<ObservePlayerStateUseCase> { ObservePlayerStateUseCaseFactory()(this, it) }
    factory<ResetPlayerUseCase> { ResetPlayerUseCaseFactory()(this, it) }
    factory<ListeningHistorySyncUseCase> { ListeningHistorySyncUseCaseFactory()(this, it) }
    factory<RemoteListeningHistoryUseCase> { RemoteListeningHistoryUseCaseFactory()(this, it) }
    factory<NotificationsRefreshUseCase> { NotificationsRefreshUseCaseFactory()(this, it) }
    factory<LocalBleuUseCase> { LocalBleuUseCaseFactory()(this, it) }
    factory<UpdateAutoPlayUseCase> { UpdateAutoPlayUseCaseFactory()(this, it) }
    factory<SynchronizeUserContentListUseCase> { SynchronizeUserContentListUseCaseFactory()(this, it) }
    factory<GetUserIdOrEmptyUseCase> { GetUserIdOrEmptyUseCaseFactory()(this, it) }
    factory<SynchronizeUserDataUseCase> { SynchronizeUserDataUseCaseFactory()(this, it) }
    factory<HashedUserIdProvider> { HashedUserIdProviderFactory()(this, it) }
    factory<PlayerStateChecker> { PlayerStateCheckerFactory()(this, it) as PlayerStateChecker }
    factory<GetDownloadCountUseCase> { GetDownloadCountUseCaseFactory()(this, it) as GetDownloadCountUseCase }
    factory<AccountSynchronizer> { AccountSynchronizerFactory()(this, it) as AccountSynchronizer }
    factory<ConnectivityChecker> { ConnectivityCheckerFactory()(this, it) as ConnectivityChecker }
    factory<ColorThemeFlowProvider> { ColorThemeFlowProviderFactory()(this, it) as ColorThemeFlowProvider }
    factory<RecentSearchUpdateUseCase> { RecentSearchUpdateUseCaseFactory()(this, it) as RecentSearchUpdateUseCase }
    factory<IsLoggedUseCase> { IsLoggedUseCaseFactory()(this, it) as IsLoggedUseCase }
    factory<ActionBatchExecutor> { ActionBatchExecutorDefinition()(this, it) }
    // ActiveHighlightUseCase, ApplyDownloadHighlightUseCase and GetLayoutHighlightUseCase,
    // registered here and below, are the three inputs GetHighlightsUseCaseDefinition resolves;
    // without any one of them, looking up GetHighlightsUseCase fails.
    factory<ActiveHighlightUseCase> { ActiveHighlightUseCaseFactory()(this, it) as ActiveHighlightUseCase }
    factory<ApplyDownloadHighlightUseCase> { di.ApplyDownloadHighlightUseCaseFactory()(this, it) }
    factory<DownloadActionUseCase> { di.DownloadActionUseCaseFactory()(this, it) }
    factory<DownloadLayoutUseCase> { DownloadLayoutUseCaseFactory()(this, it) as DownloadLayoutUseCase }
    factory<DownloadListFlowProvider> { DownloadListFlowProviderFactory()(this, it) as DownloadListFlowProvider }
    // GetLayoutHighlightUseCaseFactory resolves DownloadListLoader, so every
    // GetLayoutHighlightUseCase built, including those inside GetHighlightsUseCase and
    // HighlightAppendFlowFactory, also builds a new DownloadListLoader through this factory.
    factory<DownloadListLoader> { DownloadListLoaderFactory()(this, it) as DownloadListLoader }
    factory<EditContentListUseCase> { di.EditContentListUseCaseFactory()(this, it) }
    factory<EmptyStateResolver> { EmptyStateResolverFactory()(this, it) as EmptyStateResolver }
    factory<EpgLayoutLoader> { EpgLayoutLoaderFactory()(this, it) as EpgLayoutLoader }
    // Because every entry is a factory, a GetHighlightsUseCase and a HighlightAppendFlowFactory
    // never share a GetLayoutHighlightUseCase: each definition's get call runs
    // GetLayoutHighlightUseCaseFactory again and receives its own instance.
    factory<GetHighlightsUseCase> { GetHighlightsUseCaseDefinition()(this, it) }
    factory<GetLayoutHighlightUseCase> { GetLayoutHighlightUseCaseFactory()(this, it) as GetLayoutHighlightUseCase }
    factory<HandleToggleActionUseCase> { di.HandleToggleActionUseCaseFactory()(this, it) }
    factory<HighlightAppendFlowFactory> { HighlightAppendFlowFactoryDefinition()(this, it) }
    factory<HighlightAppendMapper> { di.HighlightAppendMapperFactory()(this, it) }
    factory<HighlightsMapper> { di.HighlightsMapperFactory()(this, it) }
    // LayoutRouterDefinition and LibraryLayoutSourceDefinition both resolve
    // LayoutUpdateCoordinator; since this is a factory, each of those get calls constructs a
    // separate coordinator along with its four freshly resolved arguments.
    factory<LayoutUpdateCoordinator> { LayoutUpdateCoordinatorFactory()(this, it) }
    factory<LayoutUpdatesMerger> { LayoutUpdatesMergerFactory()(this, it) as LayoutUpdatesMerger }
    factory<ObserveLayoutSettingsUseCase> { ObserveLayoutSettingsUseCaseFactory()(this, it) }
    factory<OnBoardingLayoutUseCase> { OnBoardingLayoutUseCaseFactory()(this, it) }
    factory<OnBoardingUpdatesUseCase> { OnBoardingUpdatesUseCaseFactory()(this, it) }
    factory<PromoteUseCase> { PromoteUseCaseFactory()(this, it) }
    factory<RecentSearchHighlightUseCase> { RecentSearchHighlightUseCaseFactory()(this, it) }
    factory<SearchLayoutLoader> { SearchLayoutLoaderDefinition()(this, it) }
    // Resolving LayoutRouter builds the largest graph in this module. Twelve factories run, and
    // the LibraryLayoutSource inside it runs LayoutUpdateCoordinatorFactory once more, so one
    // lookup yields at least two distinct LayoutUpdateCoordinator objects: one held directly by
    // the router and one held by its LibraryLayoutSource.
    factory<LayoutRouter> { LayoutRouterDefinition()(this, it) }
    factory<LibraryLayoutSource> { LibraryLayoutSourceDefinition()(this, it) }
    factory<PlayerSearchFailureUseCase> { PlayerSearchFailureUseCaseFactory()(this, it) }
    factory<OfflineLibraryFlowProvider> { OfflineLibraryFlowProviderFactory()(this, it) }
    factory<ActionMapper> { ActionMapperFactory()(this, it) as ActionMapper }
    factory<ConsentUseCase> { di.ConsentUseCaseFactory()(this, it) }
    factory<GetVendorConsentUseCase> { di.GetVendorConsentUseCaseFactory()(this, it) }
    factory<QueueUpdater> { di.QueueUpdaterFactory()(this, it) }
    factory<SelectedFilterUseCase> { di.SelectedFilterUseCaseFactory()(this, it) }
    factory<ServerDrivenDataSaver> { di.ServerDrivenDataSaverFactory()(this, it) }
    // The two local library repositories these use cases read.
    single<LocalAnalyticsRepository> { SignedOutLibraryAnalyticsRepository() }
    // single creates one instance lazily on first lookup and then returns it to every consumer, so
    // the LocalAnalyticsRepository given to each new LibraryLayoutSource is always the same
    // SignedOutLibraryAnalyticsRepository. DownloadsOfflineLibraryRepository gets its constructor
    // argument through get() in this definition scope, resolved once when the single is first
    // created.
    single<LocalOfflineLibraryRepository> { DownloadsOfflineLibraryRepository(get()) }
}
