/*
 * Assembles a DslFactory from twenty-one dependencies, each resolved by type from the Koin scope.
 * They are mostly state-reading repositories covering content lists, downloads, user identity,
 * listening history, notifications, player, preferences, consent, searches and filters, plus a
 * ServerDrivenLocalDataRepositoryProvider, a ThemeRepository and a kotlinx.datetime Clock. Lookups
 * run in argument order, so the first missing definition aborts construction before the later ones
 * are attempted.
 */
package di

import app.builder.DslFactory
import app.repository.ServerDrivenLocalDataRepositoryProvider
import app.repository.AutoPlayRepository
import app.repository.ContentListRepository
import app.repository.DownloadListStateRepository
import app.repository.DownloadStateRepository
import app.repository.GetDeviceIdRepository
import app.repository.GetHashedUserIdRepository
import app.repository.GetUserIdRepository
import app.repository.IsUserLoggedRepository
import app.repository.LocalListeningHistoryStateRepository
import app.repository.LocalListeningSyncStateRepository
import app.repository.NotificationsRepository
import app.repository.PlayerStateRepository
import app.repository.PlaylistPreferenceRepository
import app.repository.PurposeConsentStateRepository
import app.repository.RecentSearchListRepository
import app.repository.SelectedFilterRepository
import app.repository.SelectedLocalRepository
import app.repository.ThemeRepository
import app.repository.VendorConsentStateRepository
import kotlinx.datetime.Clock

internal class DslFactoryFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DslFactory> {
  /**
   * Arguments are positional, and their order differs from the imports: for example,
   * GetUserIdRepository precedes GetHashedUserIdRepository, and AutoPlayRepository sits between
   * PlaylistPreferenceRepository and PurposeConsentStateRepository. New dependencies must go where
   * the DslFactory constructor expects them. The time source is whichever Clock the module
   * registers, not Clock.System directly.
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
