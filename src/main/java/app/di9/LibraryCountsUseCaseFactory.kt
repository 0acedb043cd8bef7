/*
 * Builds LibraryCountsUseCase from six repositories: download updates, LocalBleuRepository, recent
 * searches, content-list updates, content lists and local listening history. Each is resolved by
 * explicit type and passed in that same order. Adding a new count source therefore means adding
 * both a get call and a constructor argument in the matching position.
 */
package app.di9

import app.repository.ContentListRepository
import app.repository.ContentListUpdatesRepository
import app.repository.DownloadUpdatesRepository
import app.repository.LocalBleuRepository
import app.repository.LocalListeningHistoryRepository
import app.repository.RecentSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.LibraryCountsUseCase

/**
 * Koin definition lambda for LibraryCountsUseCase, combining download, search, content-list and
 * listening-history sources.
 */
class LibraryCountsUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Go by each get type argument when reordering, not by the variable name; for example,
        // applicationContext holds the RecentSearchRepository and downloadEditable holds the
        // LocalListeningHistoryRepository.
        var downloadCountState = scope.get<DownloadUpdatesRepository>()
        var layoutModel = scope.get<LocalBleuRepository>()
        var applicationContext = scope.get<RecentSearchRepository>()
        var contentListUpdates = scope.get<ContentListUpdatesRepository>()
        var contentListRepository = scope.get<ContentListRepository>()
        var downloadEditable = scope.get<LocalListeningHistoryRepository>()
        // The six repositories are passed positionally in constructor order. UpdatesCombiner in
        // UpdatesCombinerFactory resolves this use case from the scope.
        return LibraryCountsUseCase(
            downloadCountState,
            layoutModel,
            applicationContext,
            contentListUpdates,
            contentListRepository,
            downloadEditable
        )
    }
}
