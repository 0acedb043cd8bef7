/*
 * Public Koin definition that gathers eleven inputs from the scope and hands them to a new
 * UpdatesCombiner. Nine of them come from app.repository, and two, LibraryCountsUseCase and
 * LoggedStateUseCase, come from app.usecase. The local variable names do not mirror their types,
 * so the type argument of each get call is what identifies each input.
 */
package app.di9

import app.repository.ContentListUpdatesRepository
import app.repository.DownloadUpdatesRepository
import app.repository.FilterFlowSource
import app.repository.GetLocalUpdatesForUpdatableUseCase
import app.repository.MenuSource
import app.repository.NotificationRepository
import app.repository.PlayerStateUpdatesRepository
import app.repository.ProgressUpdatesRepository
import app.repository.VendorConsentFlowRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.LibraryCountsUseCase
import app.usecase.LoggedStateUseCase
import app.usecase.UpdatesCombiner

/**
 * Koin definition lambda building UpdatesCombiner from eleven dependencies resolved from the same
 * scope.
 */
class UpdatesCombinerFactory : (Scope, ParametersHolder) -> Any {
    /**
     * The parameters argument is never read, so every combiner depends only on what the scope
     * holds.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Lookups run one by one in this order: the first unregistered type throws, and nothing
        // after it is resolved or built.
        var layoutDelegate = scope.get<GetLocalUpdatesForUpdatableUseCase>()
        var contentListUpdates = scope.get<ContentListUpdatesRepository>()
        var downloadCountState = scope.get<DownloadUpdatesRepository>()
        var layoutCounts = scope.get<LibraryCountsUseCase>()
        var addLayout = scope.get<NotificationRepository>()
        var actionHandler = scope.get<PlayerStateUpdatesRepository>()
        var layoutCreator = scope.get<ProgressUpdatesRepository>()
        var layoutContentType = scope.get<FilterFlowSource>()
        var layoutModel = scope.get<MenuSource>()
        var resourceAction = scope.get<LoggedStateUseCase>()
        var layoutHost = scope.get<VendorConsentFlowRepository>()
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
