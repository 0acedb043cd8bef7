/*
 * Resolves twenty-two dependencies by position, each scope.get() typed by the matching constructor
 * parameter and run in argument order, so the first type without a definition stops creation.
 * Nothing is cached here; a new aggregate is built on every invocation, and parameters of the same
 * type are resolved from the same definition.
 */
package action.handlers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Aggregates every domain action handler into DomainActionHandlers. Each argument is resolved from
 * the scope, so adding a handler means adding a constructor argument and a matching scope
 * definition. Call parameters are ignored.
 */
class DomainActionHandlersFactory : (Scope, ParametersHolder) -> DomainActionHandlers {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): DomainActionHandlers = DomainActionHandlers(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
