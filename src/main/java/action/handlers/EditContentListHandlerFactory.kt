/*
 * Builds EditContentListHandler for Koin, resolving its two use cases and the ActionResultHandler
 * from the scope by type; the parameters holder is not read.
 */
package action.handlers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EditContentListHandlerFactory : (Scope, ParametersHolder) -> EditContentListHandler {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): EditContentListHandler = EditContentListHandler(
        handleContentListActionUseCase = scope.get(),
        handleQueueActionUseCase = scope.get(),
        actionResultMessagePusher = scope.get(),
    )
}
