package di

import app.builder.DslFactory
import provider.ServerDrivenLocalDataRepositoryProvider
import state.AutoPlayRepository
import state.ContentListRepository
import state.DownloadListStateRepository
import state.DownloadStateRepository
import state.GetDeviceIdRepository
import state.GetHashedUserIdRepository
import state.GetUserIdRepository
import state.IsUserLoggedRepository
import state.LocalListeningHistoryStateRepository
import state.LocalListeningSyncStateRepository
import state.NotificationsRepository
import state.PlayerStateRepository
import state.PlaylistPreferenceRepository
import state.PurposeConsentStateRepository
import state.RecentSearchListRepository
import state.SelectedFilterRepository
import state.SelectedLocalRepository
import state.ThemeRepository
import state.VendorConsentStateRepository
import time.Clock

/**
 * Gathers twenty-one state sources for DslFactory. Most are state repositories, plus the
 * server-driven data provider and the clock.
 */
internal class DslFactoryFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DslFactory> {
  /**
   * All arguments are positional and must follow the DslFactory constructor order exactly.
   * AutoPlayRepository sits between the playlist preference and the purpose consent entries, and
   * ThemeRepository comes after the provider, not in the order of the imports. Every entry must be
   * resolvable from the scope before DslFactory can be built.
   */
  override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): DslFactory = DslFactory(
      scope.get<ContentListRepository>(),
      scope.get<DownloadListStateRepository>(),
      scope.get<DownloadStateRepository>(),
      scope.get<GetDeviceIdRepository>(),
      scope.get<GetUserIdRepository>(),
      scope.get<GetHashedUserIdRepository>(),
      scope.get<IsUserLoggedRepository>(),
      scope.get<LocalListeningHistoryStateRepository>(),
      scope.get<LocalListeningSyncStateRepository>(),
      scope.get<NotificationsRepository>(),
      scope.get<PlayerStateRepository>(),
      scope.get<PlaylistPreferenceRepository>(),
      scope.get<AutoPlayRepository>(),
      scope.get<PurposeConsentStateRepository>(),
      scope.get<RecentSearchListRepository>(),
      scope.get<SelectedFilterRepository>(),
      scope.get<SelectedLocalRepository>(),
      scope.get<VendorConsentStateRepository>(),
      scope.get<ServerDrivenLocalDataRepositoryProvider>(),
      scope.get<ThemeRepository>(),
      scope.get<Clock>())
}
