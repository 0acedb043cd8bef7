package action.handlers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Produces ActionResultHandler. The parameters holder is unused, and all four
 * collaborators come from the scope.
 */
class ActionResultHandlerFactory : (Scope, ParametersHolder) -> ActionResultHandler {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ActionResultHandler = ActionResultHandler(
        modelsFactory = scope.get(),
        strings = scope.get(),
        messagePusher = scope.get(),
        actionErrorHandler = scope.get(),
    )
}
