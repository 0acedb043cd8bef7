package app.di9

import app.repository.DownloadListStateRepository
import domain.AddTopBarMenuActionHandler
import domain.AppendHighlightInfoHandler
import domain.ButtonTray
import domain.ButtonWidth
import domain.Router
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.DownloadLayoutUseCase
import app.usecase.UpdatesFlowProvider

/**
 * Koin definition lambda for DownloadLayoutUseCase, built from seven dependencies resolved from
 * the scope.
 */
class ServiceBinder : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        var mode = scope.get<AddTopBarMenuActionHandler>()
        var updatesFlowProvider = scope.get<UpdatesFlowProvider>()
        var downloadListState = scope.get<DownloadListStateRepository>()
        var hierarchy = scope.get<AppendHighlightInfoHandler>()
        var handler = scope.get<Router>()
        var buttonWidth = scope.get<ButtonWidth>()
        var buttonTray = scope.get<ButtonTray>()
        // Arguments are positional and must follow the DownloadLayoutUseCase constructor order.
        return DownloadLayoutUseCase(
            mode,
            updatesFlowProvider,
            downloadListState,
            hierarchy,
            handler,
            buttonWidth,
            buttonTray
        )
    }
}
