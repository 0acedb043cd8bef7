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
internal class DslFactoryFactory : Og.p<Mi.a_2, Ji.a_2, DslFactory> {
  /**
   * All arguments are positional and must follow the DslFactory constructor order exactly.
   * AutoPlayRepository sits between the playlist preference and the purpose consent entries, and
   * ThemeRepository comes after the provider, not in the order of the imports. Every entry must be
   * resolvable from the scope before DslFactory can be built.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): DslFactory = DslFactory(
      scope.d(ContentListRepository::class, null, null),
      scope.d(DownloadListStateRepository::class, null, null),
      scope.d(DownloadStateRepository::class, null, null),
      scope.d(GetDeviceIdRepository::class, null, null),
      scope.d(GetUserIdRepository::class, null, null),
      scope.d(GetHashedUserIdRepository::class, null, null),
      scope.d(IsUserLoggedRepository::class, null, null),
      scope.d(LocalListeningHistoryStateRepository::class, null, null),
      scope.d(LocalListeningSyncStateRepository::class, null, null),
      scope.d(NotificationsRepository::class, null, null),
      scope.d(PlayerStateRepository::class, null, null),
      scope.d(PlaylistPreferenceRepository::class, null, null),
      scope.d(AutoPlayRepository::class, null, null),
      scope.d(PurposeConsentStateRepository::class, null, null),
      scope.d(RecentSearchListRepository::class, null, null),
      scope.d(SelectedFilterRepository::class, null, null),
      scope.d(SelectedLocalRepository::class, null, null),
      scope.d(VendorConsentStateRepository::class, null, null),
      scope.d(ServerDrivenLocalDataRepositoryProvider::class, null, null),
      scope.d(ThemeRepository::class, null, null),
      scope.d(Clock::class, null, null))
}
