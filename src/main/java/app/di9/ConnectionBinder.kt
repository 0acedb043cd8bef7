package app.di9

import app.repository.DownloadListStateRepository
import domain.AddTopBarMenuActionHandler
import domain.AppendHighlightInfoHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.DownloadListLoader

/**
 * Koin definition lambda for DownloadListLoader. Each call resolves its three dependencies from
 * the given scope.
 */
class ConnectionBinder : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        var downloadState = scope.get<DownloadListStateRepository>()
        var hierarchy = scope.get<AppendHighlightInfoHandler>()
        var mode = scope.get<AddTopBarMenuActionHandler>()
        return DownloadListLoader(downloadState, hierarchy, mode)
    }
}
