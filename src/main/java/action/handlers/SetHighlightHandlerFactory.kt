/*
 * Builds AppendHighlightHandler for Koin from the scope, so an ActionScope must be resolvable
 * there; the parameters holder is not read.
 */
package action.handlers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SetHighlightHandlerFactory : (Scope, ParametersHolder) -> AppendHighlightHandler {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): AppendHighlightHandler = AppendHighlightHandler(
        setHighlightToAppendUseCase = scope.get(),
        actionScope = scope.get(),
    )
}
