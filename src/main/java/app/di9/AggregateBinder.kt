package app.di9

import app.repository.DownloadListStateRepository
import domain.AddTopBarMenuActionHandler
import domain.AppendHighlightInfoHandler
import domain.ContentItem
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.DownloadListFlowProvider
import app.usecase.UpdatesFlowProvider

/**
 * Koin definition lambda for DownloadListFlowProvider.
 */
class AggregateBinder : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        var mode = scope.get<AddTopBarMenuActionHandler>()
        var updatesFlowProvider = scope.get<UpdatesFlowProvider>()
        var downloadListState = scope.get<DownloadListStateRepository>()
        var hierarchy = scope.get<AppendHighlightInfoHandler>()
        // A ContentItem must be registered in this scope, or resolution fails when this definition
        // is invoked.
        var selectedElement = scope.get<ContentItem>()
        return DownloadListFlowProvider(
            mode,
            updatesFlowProvider,
            downloadListState,
            hierarchy,
            selectedElement
        )
    }
}
