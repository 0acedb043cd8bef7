/*
 * Builds a new handler on each call; both arguments are resolved from the scope by the types of
 * the constructor's two parameters.
 */
package action.handlers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Produces DownloadActionHandler from the scoped download port and result message pusher.
 */
class DownloadActionHandlerFactory : (Scope, ParametersHolder) -> DownloadActionHandler {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): DownloadActionHandler = DownloadActionHandler(
        scope.get(),
        scope.get(),
    )
}
