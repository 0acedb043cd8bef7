package app.di9

import domain.ContentListUpdatesRepository
import domain.DownloadUpdatesRepository
import domain.GetLocalUpdatesForUpdatableUseCase
import domain.ListeningHistoryUpdatesRepository
import domain.ModelsFactory
import domain.PlayerHeader
import domain.PlayerStateUpdatesRepository
import domain.ProfileUpdatesRepository
import domain.ProgressUpdatesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.LibraryCountsUseCase
import app.usecase.LoggedStateUseCase
import app.usecase.UpdatesCombiner

/**
 * Koin definition lambda building UpdatesCombiner from eleven dependencies resolved from the same
 * scope.
 */
class CompositeBinder : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        var layoutDelegate = scope.get<GetLocalUpdatesForUpdatableUseCase>()
        var contentListUpdates = scope.get<ContentListUpdatesRepository>()
        var downloadCountState = scope.get<DownloadUpdatesRepository>()
        var layoutCounts = scope.get<LibraryCountsUseCase>()
        var addLayout = scope.get<PlayerHeader>()
        var actionHandler = scope.get<PlayerStateUpdatesRepository>()
        var layoutCreator = scope.get<ProgressUpdatesRepository>()
        var layoutContentType = scope.get<ListeningHistoryUpdatesRepository>()
        var layoutModel = scope.get<ProfileUpdatesRepository>()
        var resourceAction = scope.get<LoggedStateUseCase>()
        var layoutHost = scope.get<ModelsFactory>()
        // Arguments are passed by position, so this order must match the UpdatesCombiner
        // constructor. Several are repository interfaces with similar roles, and a swap between
        // same-typed parameters would compile silently.
        return UpdatesCombiner(
            layoutDelegate,
            contentListUpdates,
            downloadCountState,
            layoutCounts,
            addLayout,
            actionHandler,
            layoutCreator,
            layoutContentType,
            layoutModel,
            resourceAction,
            layoutHost
        )
    }
}
