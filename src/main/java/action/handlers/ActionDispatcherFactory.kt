/*
 * Implements Koin's definition function type, so an instance can be passed where a definition
 * lambda is expected. Each scope.get() infers its type from the constructor parameter in that
 * position.
 */
package action.handlers

import app.model2.ActionDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Wires ActionDispatcher from five scoped dependencies. Call parameters are ignored, so each one
 * must already be defined in the scope.
 */
class ActionDispatcherFactory : (Scope, ParametersHolder) -> ActionDispatcher {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ActionDispatcher = ActionDispatcher(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
