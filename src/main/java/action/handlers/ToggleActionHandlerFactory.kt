/*
 * Passes the use case by its named argument, so its type is inferred from the
 * handleToggleActionUseCase parameter and reordering constructor parameters cannot misplace it.
 */
package action.handlers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the ToggleActionHandler from the Koin scope. Call parameters are ignored, so every
 * instance gets the same scoped use case.
 */
class ToggleActionHandlerFactory : (Scope, ParametersHolder) -> ToggleActionHandler {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ToggleActionHandler = ToggleActionHandler(
        handleToggleActionUseCase = scope.get(),
    )
}
