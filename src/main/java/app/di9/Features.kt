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
 * repeats ServiceFactoryB's UpdatesFlowProvider, so only one of them is registered).
 */
fun features(): Module = module {
    factory<LibraryCountsUseCase> { CacheBinder()(this, it) as LibraryCountsUseCase }
    factory<LogOutUseCase> { ClockWrapper()(this, it) as LogOutUseCase }
    factory<UpdatesCombiner> { CompositeBinder()(this, it) as UpdatesCombiner }
    factory<ListeningHistorySync> { DefinitionU0()(this, it) }
    factory<LayoutImageDetailUseCase> { DefinitionV()(this, it) }
    factory<ListeningEventFactory> { DefinitionV0()(this, it) }
    factory<NotificationPermissionSync> { DefinitionW0()(this, it) }
    factory<PlayerListeningHistorySync> { DefinitionX0()(this, it) }
    factory<UpdateNotificationsUseCase> { DefinitionZ0()(this, it) }
    factory<ConfigBuilder> { EmptyFactory()(this, it) as ConfigBuilder }
    factory<NotificationEnabledUseCase> { HandlerWrapper()(this, it) as NotificationEnabledUseCase }
    factory<FavoriteCountProvider> { ListenerBinder()(this, it) as FavoriteCountProvider }
    factory<LogInUseCase> { LoggerWrapper()(this, it) as LogInUseCase }
    factory<ContentListModifierUseCase> { ParserWrapper()(this, it) as ContentListModifierUseCase }
    factory<GetBookmarkCountUseCase> { ProviderBinder()(this, it) as GetBookmarkCountUseCase }
    factory<NotificationsSettingsSync> { ReaderBinder()(this, it) as NotificationsSettingsSync }
    factory<IsPlayerLaunchedUseCase> { ResultWrapper()(this, it) as IsPlayerLaunchedUseCase }
    factory<GetListeningHistoryUseCase> { ServiceFactoryA()(this, it) as GetListeningHistoryUseCase }
    factory<BleuSaveUseCase> { ServiceFactoryA0()(this, it) as BleuSaveUseCase }
    factory<UpdatesFlowProvider> { ServiceFactoryB()(this, it) as UpdatesFlowProvider }
    factory<HighlightToAppendUseCase> { ServiceFactoryB0()(this, it) as HighlightToAppendUseCase }
    factory<NavigationTabProvider> { ServiceFactoryD()(this, it) as NavigationTabProvider }
    factory<PlayerLaunchModifierUpdater> { ServiceFactoryD0()(this, it) as PlayerLaunchModifierUpdater }
    factory<NotificationsEnabledUseCase> { ServiceFactoryE0()(this, it) as NotificationsEnabledUseCase }
    factory<ConsentCollectionUseCase> { ServiceFactoryF0()(this, it) as ConsentCollectionUseCase }
    factory<PlayerStateFlowBuilder> { ServiceFactoryG()(this, it) as PlayerStateFlowBuilder }
    factory<ChangeEmailUseCase> { ServiceFactoryH()(this, it) as ChangeEmailUseCase }
    factory<OnBoardingNotCompletedUseCase> { ServiceFactoryH0()(this, it) as OnBoardingNotCompletedUseCase }
    factory<SignUpUseCase> { ServiceFactoryI0()(this, it) as SignUpUseCase }
    factory<ObservePlayerStateUseCase> { ServiceFactoryJ0()(this, it) as ObservePlayerStateUseCase }
    factory<ResetPlayerUseCase> { ServiceFactoryK0()(this, it) as ResetPlayerUseCase }
    factory<ListeningHistorySyncUseCase> { ServiceFactoryL0()(this, it) as ListeningHistorySyncUseCase }
    factory<RemoteListeningHistoryUseCase> { ServiceFactoryM()(this, it) as RemoteListeningHistoryUseCase }
    factory<NotificationsRefreshUseCase> { ServiceFactoryM0()(this, it) as NotificationsRefreshUseCase }
    factory<LocalBleuUseCase> { ServiceFactoryN()(this, it) as LocalBleuUseCase }
    factory<UpdateAutoPlayUseCase> { ServiceFactoryN0()(this, it) as UpdateAutoPlayUseCase }
    factory<SynchronizeUserContentListUseCase> { ServiceFactoryO0()(this, it) as SynchronizeUserContentListUseCase }
    factory<GetUserIdOrEmptyUseCase> { ServiceFactoryP()(this, it) as GetUserIdOrEmptyUseCase }
    factory<SynchronizeUserDataUseCase> { ServiceFactoryP0()(this, it) as SynchronizeUserDataUseCase }
    factory<HashedUserIdProvider> { ServiceFactoryQ()(this, it) as HashedUserIdProvider }
    factory<PlayerStateChecker> { SessionWrapper()(this, it) as PlayerStateChecker }
    factory<GetDownloadCountUseCase> { SourceBinder()(this, it) as GetDownloadCountUseCase }
    factory<AccountSynchronizer> { StoreBinder()(this, it) as AccountSynchronizer }
    factory<ConnectivityChecker> { TimerWrapper()(this, it) as ConnectivityChecker }
    factory<ColorThemeFlowProvider> { ValidatorWrapper()(this, it) as ColorThemeFlowProvider }
    factory<RecentSearchUpdateUseCase> { ValueBinder()(this, it) as RecentSearchUpdateUseCase }
    factory<IsLoggedUseCase> { WrappedBinder()(this, it) as IsLoggedUseCase }
    factory<ActionBatchExecutor> { DefinitionW()(this, it) }
    factory<ActiveHighlightUseCase> { ScannerWrapper()(this, it) as ActiveHighlightUseCase }
    factory<ApplyDownloadHighlightUseCase> { di.ApplyDownloadHighlightUseCaseFactory()(this, it) }
    factory<DownloadActionUseCase> { di.DownloadActionUseCaseFactory()(this, it) }
    factory<DownloadLayoutUseCase> { ServiceBinder()(this, it) as DownloadLayoutUseCase }
    factory<DownloadListFlowProvider> { AggregateBinder()(this, it) as DownloadListFlowProvider }
    factory<DownloadListLoader> { ConnectionBinder()(this, it) as DownloadListLoader }
    factory<EditContentListUseCase> { di.EditContentListUseCaseFactory()(this, it) }
    factory<EmptyStateResolver> { ControllerBinder()(this, it) as EmptyStateResolver }
    factory<EpgLayoutLoader> { ViewBinder()(this, it) as EpgLayoutLoader }
    factory<GetHighlightsUseCase> { DefinitionX()(this, it) }
    factory<GetLayoutHighlightUseCase> { ModelBinder()(this, it) as GetLayoutHighlightUseCase }
    factory<HandleToggleActionUseCase> { di.HandleToggleActionUseCaseFactory()(this, it) }
    factory<HighlightAppendFlowFactory> { DefinitionU()(this, it) }
    factory<HighlightAppendMapper> { di.HighlightAppendMapperFactory()(this, it) }
    factory<HighlightsMapper> { di.HighlightsMapperFactory()(this, it) }
    factory<LayoutUpdateCoordinator> { ServiceFactoryL()(this, it) as LayoutUpdateCoordinator }
    factory<LayoutUpdatesMerger> { RouterBinder()(this, it) as LayoutUpdatesMerger }
    factory<ObserveLayoutSettingsUseCase> { ServiceFactoryO()(this, it) as ObserveLayoutSettingsUseCase }
    factory<OnBoardingLayoutUseCase> { ServiceFactoryC0()(this, it) as OnBoardingLayoutUseCase }
    factory<OnBoardingUpdatesUseCase> { ServiceFactoryF()(this, it) as OnBoardingUpdatesUseCase }
    factory<PromoteUseCase> { ServiceFactoryJ()(this, it) as PromoteUseCase }
    factory<RecentSearchHighlightUseCase> { ServiceFactoryK()(this, it) as RecentSearchHighlightUseCase }
    factory<SearchLayoutLoader> { DefinitionY0()(this, it) }
    factory<LayoutRouter> { DefinitionY()(this, it) }
    factory<LibraryLayoutSource> { DefinitionZ()(this, it) }
    factory<PlayerSearchFailureUseCase> { ServiceFactoryI()(this, it) as PlayerSearchFailureUseCase }
    factory<OfflineLibraryFlowProvider> { ServiceFactoryE()(this, it) as OfflineLibraryFlowProvider }
    factory<ActionMapper> { FormatterWrapper()(this, it) as ActionMapper }
    factory<ConsentUseCase> { di.ConsentUseCaseFactory()(this, it) }
    factory<GetVendorConsentUseCase> { di.GetVendorConsentUseCaseFactory()(this, it) }
    factory<QueueUpdater> { di.QueueUpdaterFactory()(this, it) }
    factory<SelectedFilterUseCase> { di.SelectedFilterUseCaseFactory()(this, it) }
    factory<ServerDrivenDataSaver> { di.ServerDrivenDataSaverFactory()(this, it) }
    // The two local library repositories these use cases read.
    single<LocalAnalyticsRepository> { SignedOutLibraryAnalyticsRepository() }
    single<LocalOfflineLibraryRepository> { DownloadsOfflineLibraryRepository(get()) }
}
